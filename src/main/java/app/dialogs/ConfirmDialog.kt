/*
 * Shows a confirm prompt whose title, message and two button labels come from the constructor, and
 * runs one of two callbacks on a choice. onCreate inflates the layout, fills the texts, sets a
 * badge's visibility and then wires three clickable views. A positive or negative click runs its
 * callback before dismissing, while the third view and a touch outside only dismiss.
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
import app.ui.binding.RowCardBinding2
import config.AppConfig
import com.elrino.artimindchatbox.utils.AnalyticsLogger as AnalyticsHelper

class ConfirmDialog(
    private val context: Context,
    private val onPositiveButtonClick: () -> Unit,
    private val onNegativeButtonClick: () -> Unit,
    private val title: String,
    private val message: String,
    private val positiveButtonTitle: String,
    private val negativeButtonTitle: String,
    private val showAdReward: Boolean
) : Dialog(context, StyleRes.dialogTheme) {

    private lateinit var binding: RowCardBinding2

    /**
     * Called only at the end of onCreate, after binding is set; reading the lateinit binding
     * earlier would throw.
     */
    private fun bindListeners() {
        binding.infoRow.setOnClickListener(::onPositiveClick)
        binding.subtitleText.setOnClickListener(::onNegativeClick)
        binding.thumbnailImage.setOnClickListener(::onCancelClick)
    }

    private fun onPositiveClick(view: View) {
        onPositiveButtonClick.invoke()
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        onNegativeButtonClick.invoke()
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
        // Window features must be requested before setContentView below, or the platform throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = RowCardBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // Visible only when showAdReward is true and the purchase check is false; for example,
        // showAdReward=true with isPurchased()=true hides it.
        binding.iconImage.visibility =
            if (!showAdReward || AppConfig.getInstance().isPurchased()) View.GONE else View.VISIBLE
        binding.captionText.text = title
        binding.titleText.text = message
        binding.valueText.text = positiveButtonTitle
        binding.subtitleText.text = negativeButtonTitle
        bindListeners()
    }
}
