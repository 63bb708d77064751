package dialog

import android.app.AlertDialog
import android.content.Context
import com.elrino.artimindchatbox.R

/** Asks before leaving the expand result: leaving discards the result, staying keeps it. */
class ExitDialog(
    context: Context,
    message: String,
    onDiscard: () -> Unit,
    onKeep: () -> Unit,
) : AlertDialog(context) {
    init {
        setMessage(message)
        setButton(BUTTON_POSITIVE, context.getString(R.string.text_exit)) { _, _ -> onDiscard() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.stay)) { _, _ -> onKeep() }
    }
}
