/*
 * Shows a full-screen Lottie overlay dialog that the user cannot dismiss, and draws its window
 * without layout limits and in immersive mode once started.
 */
package com.elrino.artimindchatbox.classes.us.loading

import android.os.Bundle
import android.view.LayoutInflater
import app.resources2.StyleRes
import app.ui.base2.BaseDialogFragment
import app.ui.binding.LottieOverlayBinding
import com.elrino.artimindchatbox.utils.WindowVibrationHelper

class LoadingDialogFragment :
    BaseDialogFragment<LottieOverlayBinding>() {
    companion object {}

    override fun inflateBinding(inflater: LayoutInflater): LottieOverlayBinding {
        return LottieOverlayBinding.inflate(inflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        setStyle(STYLE_NORMAL, StyleRes.theme)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only after the dialog is built, so these window flags are
        // applied here rather than in onCreate.
        dialog?.window?.let {
            WindowVibrationHelper.enableLayoutNoLimits(it)
            WindowVibrationHelper.setImmersiveMode(it)
        }
    }

}
