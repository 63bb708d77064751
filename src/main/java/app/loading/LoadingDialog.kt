/*
 * Shows a non-cancelable dialog with a fixed message over an endlessly looping animation, with its
 * window made full-screen and immersive on each start.
 */
package app.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.core.DialogTheme
import app.databinding.LoadingDialogBinding as LoadingBinding
import app.media.WindowUtils
import com.airbnb.lottie.LottieDrawable

class LoadingDialog(context: Context, private val content: String) : Dialog(context, DialogTheme.loadingDialog) {

    private lateinit var binding: LoadingBinding

    fun dismissIfShowing() {
        if (isShowing) dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingBinding.inflate(layoutInflater)
        // With cancel off, back press and outside taps leave it open until dismissed.
        setCancelable(false)
        setContentView(binding.root)
        binding.messageText.text = content
        startAnimation()
    }

    private fun startAnimation() {
        binding.animationView.apply {
            // INFINITE repeats the animation without end; it runs until the dialog goes away.
            setRepeatCount(LottieDrawable.INFINITE)
            playAnimation()
        }
    }

    override fun onStart() {
        super.onStart()
        // A null window skips both calls.
        window?.let {
            WindowUtils.enableLayoutNoLimits(it)
            WindowUtils.setImmersiveMode(it)
        }
    }

    override fun show() {
        super.show()
        // super.show() runs onCreate on the first show, so binding is set by the time this line
        // runs.
        binding.messageText.text = content
    }
}
