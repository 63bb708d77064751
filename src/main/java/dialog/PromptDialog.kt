package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.elrino.artimindchatbox.R

/**
 * Edits the expand prompt: the text field starts with the current prompt, the clear icon empties
 * it and the confirm icon hands the text back and closes the dialog.
 */
class PromptDialog(context: Context) : Dialog(context) {

    private var prompt = ""
    private var onPromptConfirmed: (String) -> Unit = {}

    fun setPrompt(prompt: String) {
        this.prompt = prompt
    }

    fun setOnPromptConfirmed(listener: (String) -> Unit) {
        onPromptConfirmed = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vsl_expand_dialog_prompt)
        val input = findViewById<EditText>(R.id.inputField)
        input.setText(prompt)
        findViewById<View>(R.id.clearIcon).setOnClickListener { input.setText("") }
        findViewById<View>(R.id.searchIcon).setOnClickListener {
            onPromptConfirmed(input.text.toString())
            dismiss()
        }
    }
}
