/*
 * Shows a non-cancelable dialog with a looping animation and a message. The text is set from
 * `content` in `onCreate` and set again after each `show()`. `setContent` only stores the value,
 * so a new message appears on the next `show()` and never on a dialog that is already showing.
 */
package dialog

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.ads4.WindowUtils
import app.core.DialogTheme
import app.databinding.LoadingDialogBinding

/**
 * Non-cancelable dialog showing a looping animation and a message.
 */
class LoadingDialog(context: Context, content: String) :
    Dialog(context, DialogTheme.loadingDialog) {
    private lateinit var binding: LoadingDialogBinding
    /**
     * Seeded from the constructor and replaced by `setContent`.
     */
    private var content = content

    private fun startAnimation() {
        binding.animationView.repeatCount = ValueAnimator.INFINITE
        binding.animationView.playAnimation()
    }

    fun setContent(value: String) {
        content = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingDialogBinding.inflate(layoutInflater)
        // Back presses and outside taps do not close it, so the caller must dismiss it.
        setCancelable(false)
        setContentView(binding.root)
        binding.messageText.text = content
        startAnimation()
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // Window flags are applied on every start, so they hold each time the dialog is shown
            // again.
            WindowUtils.setFullScreenFlag(this)
            WindowUtils.applySystemBarsMode(this)
        }
    }

    override fun show() {
        super.show()
        // `super.show()` runs `onCreate` on the first show, so the binding normally exists here.
        // This applies any text stored since the last show.
        if (::binding.isInitialized) {
            binding.messageText.text = content
        }
    }
}
