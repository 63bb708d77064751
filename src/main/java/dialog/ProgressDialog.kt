/*
 * Shows a non-cancelable dialog with a looping animation and a message that `setContent` can
 * change while it is visible. Before `onCreate` inflates the binding, the text is only stored,
 * then applied in `onCreate`. `show()` writes the stored text again each time.
 */
package dialog

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.ads4.WindowUtils
import app.core.DialogTheme
import app.databinding.LottieTextBinding

/**
 * Non-cancelable dialog showing a looping animation and a message that can be updated while shown.
 */
class ProgressDialog(context: Context, content: String) :
    Dialog(context, DialogTheme.loadingDialog) {
    private lateinit var binding: LottieTextBinding
    private var content = content

    /**
     * Repeat count `INFINITE` makes the animation loop with no end of its own.
     */
    private fun startAnimation() {
        binding.loadingAnimation.repeatCount = ValueAnimator.INFINITE
        binding.loadingAnimation.playAnimation()
    }

    fun setContent(value: String) {
        content = value
        // Before the first show the lateinit binding is unset, and reading it would throw
        // `UninitializedPropertyAccessException`, so only the field is updated.
        if (::binding.isInitialized) {
            binding.messageText.text = value
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LottieTextBinding.inflate(layoutInflater)
        // Back presses and outside taps do not close it, so the caller must dismiss it.
        setCancelable(false)
        setContentView(binding.root)
        binding.messageText.text = content
        startAnimation()
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // Full-screen and system-bar settings are applied on every start of the dialog.
            WindowUtils.setFullScreenFlag(this)
            WindowUtils.applySystemBarsMode(this)
        }
    }

    override fun show() {
        super.show()
        // Applies the latest text after the dialog becomes visible.
        if (::binding.isInitialized) {
            binding.messageText.text = content
        }
    }
}
