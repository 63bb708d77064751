/*
 * Offers exit, save or cancel: each of the first two clicks runs its callback and then dismisses,
 * while the third view or a touch outside only closes. onCreate sets up a transparent, title-less
 * window, inflates the layout and decides the badge visibility from two settings read at that
 * moment. Listeners are bound last so that the lateinit binding is ready.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import app.resources2.StyleRes
import app.ui.binding.ImageItemBinding
import com.elrino.artimindchatbox.utils.AppPreferences
import config.AppConfig
import com.elrino.artimindchatbox.utils.AnalyticsLogger as AnalyticsHelper

class ExitDialog(
    private val context: Context,
    private val onExitResult: () -> Unit,
    private val onSave: () -> Unit
) : Dialog(context, StyleRes.dialogTheme) {

    private lateinit var binding: ImageItemBinding

    private fun bindListeners() {
        binding.label.setOnClickListener(::onExitClick)
        binding.content.setOnClickListener(::onSaveClick)
        binding.overlayImage.setOnClickListener(::onCancelClick)
    }

    /**
     * The callback runs before dismiss, so it executes while the dialog is still showing.
     */
    private fun onExitClick(view: View) {
        onExitResult.invoke()
        dismiss()
    }

    private fun onSaveClick(view: View) {
        onSave.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.initAnalytics(context)
        setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must come before setContentView on the next lines, otherwise the platform throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = ImageItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The reward-ad badge shows only when reward ads are on and the flag is off
        binding.image.visibility =
            if (AppPreferences.getInstance().getRewardWatchAds() && !AppConfig.getInstance().isPurchased()) View.VISIBLE else View.GONE
        bindListeners()
    }
}
