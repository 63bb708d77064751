/*
 * Shows a dialog that inflates a Lottie action layout, adds one to a stored counter each time the
 * dialog is created, and sets its text, icon and animation from three constructor flags. The flags
 * are applied in a fixed order: title text, then icon, then animation. So the animation branch
 * overwrites any title and message set earlier. Confirming passes a loading flag to the caller,
 * built from premium status and showTitleText, and then dismisses the dialog. Tapping the hero
 * image only dismisses it.
 */
package com.elrino.artimindchatbox.classes.india.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.resources2.DrawableIds
import app.resources2.ResourceIds2
import app.ui.binding.LottieActionBinding
import com.elrino.artimindchatbox.utils.AppPreferences
import com.google.android.material.button.MaterialButton
import config.AppConfig
import viewext.hideGroup
import viewext.showView

class HomeActionDialog(
    context: Context,
    private val showTitleText: Boolean,
    private val showIcon: Boolean,
    private val showAnimation: Boolean,
    private val onNext: (isLoading: Boolean) -> Unit,
) : Dialog(context) {

    /**
     * Null until onCreate inflates the layout, so each access in setupViews uses safe calls.
     */
    private var binding: LottieActionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LottieActionBinding.inflate(layoutInflater)
        // The non-null assertion holds because binding was assigned on the line above.
        setContentView(binding!!.root)

        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Increment the stored count each time the dialog is created
        AppPreferences.getInstance().apply {
            val current = getSecretGenCount()
            setSecretGenCount(current + 1)
        }

        // Runs after setContentView, so the binding's views exist when listeners and texts are
        // attached.
        setupViews()
    }


    private fun setupViews() {
        binding?.heroImage?.setOnClickListener { onCloseClicked() }
        binding?.confirmButton?.setOnClickListener { onConfirmClicked() }
        if (showTitleText) {
            binding?.messageText?.setText(ResourceIds2.str_custom_style_create_box_desc_2)
            binding?.titleText?.setText(ResourceIds2.str_title_home_action2)
        }

        if (showIcon) {
            binding?.confirmButton?.setIconResource(DrawableIds.z_create_ai_out_large)
            binding?.confirmButton?.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        }
        // This block runs after the title block, so when showTitleText and showAnimation are both
        // true, these title and message strings replace the ones set above.
        if (showAnimation) {
            binding?.successAnimation?.showView()
            binding?.contentGroup?.hideGroup()

            binding?.footerText?.setText(ResourceIds2.str_secret_gen_more)

            binding?.messageText?.setText(ResourceIds2.str_desc_aupscale_dialog_instruction)
            binding?.titleText?.setText(ResourceIds2.str_title_low_res_aupscale)
            binding?.confirmButton?.setText(ResourceIds2.ok)
        }
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onConfirmClicked() {
        // Example: a non-premium user with showTitleText false gives true; a premium user, or any
        // dialog built with showTitleText true, gives false.
        val shouldShowInter = !AppConfig.getInstance().isPremium() && !showTitleText
        onNext.invoke(shouldShowInter)
        // Dismisses only after the callback returns, so the callback runs while the dialog is
        // still showing.
        dismiss()
    }
}
