/*
 * Bottom sheet for editing a prompt text. The caller sets the starting text and a result listener
 * before showing it. A text watcher keeps promptContent, the colored character counter and the
 * clear icon in step with the field. Dismissing reports the current text.
 */
package app.dialog.content

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowCompat
import app.core.AppResources
import app.core.DialogTheme
import app.databinding.EditorLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PromptEditSheet : BottomSheetDialogFragment() {

    private lateinit var binding: EditorLayoutBinding

    /**
     * Holds the text shown on open and, once the watcher is attached, mirrors every edit.
     */
    private var promptContent: String = ""

    private var onResultListener: ((String) -> Unit)? = null

    override fun getTheme(): Int {
        return DialogTheme.bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own inflater and not attached to container; the root is
        // returned for the fragment to place.
        binding = EditorLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        setupListeners()
        // Runs after setupListeners so that setText fires the watcher, which sets the counter and
        // the search icon visibility for the initial text too.
        renderContent()

        binding.inputField.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first because the input method shows the keyboard for the focused
        // view.
        imm.showSoftInput(binding.inputField, InputMethodManager.SHOW_FORCED)
    }

    /**
     * For count 42 this yields "42" in the counterCurrent color followed by "/500" in the
     * counterMax color; the 500 is fixed text.
     */
    private fun buildCounterText(count: Int): SpannedString? {
        val context = binding.root.context ?: return null
        val builder = SpannableStringBuilder()

        val textBlack = ForegroundColorSpan(ContextCompat.getColor(context, AppResources.counterCurrent))
        val countStart = builder.length
        builder.append(count.toString())
        builder.setSpan(textBlack, countStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val textSuffix = ForegroundColorSpan(ContextCompat.getColor(context, AppResources.counterMax))
        val suffixStart = builder.length
        builder.append("/500")
        builder.setSpan(textSuffix, suffixStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(builder)
    }

    private fun hideKeyboard(activity: Activity) {
        binding.inputField.clearFocus()

        // Hides the IME through the window's insets controller, keyed to the input field.
        WindowCompat.getInsetsController(activity.window, binding.inputField).apply {
            hide(WindowInsetsCompat.Type.ime())
        }
    }

    private fun renderContent() {
        binding.inputField.setText(promptContent)
        binding.messageText.text = buildCounterText(binding.inputField.text?.length ?: 0)
        // Places the cursor at the end of the loaded text.
        binding.inputField.setSelection(promptContent.length)
    }

    private fun setupListeners() {
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                promptContent = s?.toString().orEmpty()
                binding.messageText.text = buildCounterText(s?.length ?: 0)

                if (promptContent.isNotEmpty()) {
                    binding.searchIcon.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the icon's space, so the layout does not shift as text
                    // appears or disappears.
                    binding.searchIcon.visibility = View.INVISIBLE
                }
            }
        })

        // The view named searchIcon clears the field; the watcher then sees empty text and hides
        // it again.
        binding.searchIcon.setOnClickListener(::clearInput)
        // clearIcon hides the keyboard before dismissing, which also delivers the result.
        binding.clearIcon.setOnClickListener(::onCancelClick)
    }

    private fun clearInput(view: View) {
        binding.inputField.setText("")
    }

    private fun onCancelClick(view: View) {
        activity?.let { hideKeyboard(it) }
        dismiss()
    }

    fun setPromptContent(content: String) {
        this.promptContent = content
    }

    fun setOnResultListener(listener: (String) -> Unit) {
        this.onResultListener = listener
    }

    /**
     * The listener gets the text after the sheet is dismissed. Back-press or outside-touch
     * cancellation closes the dialog without calling this method, so only explicit dismiss calls
     * report a result.
     */
    override fun dismiss() {
        super.dismiss()
        onResultListener?.invoke(promptContent)
    }

    companion object

}
