/*
 * Shows the enhance-limit popup, logs that it was viewed, fills its subtitle with the stored
 * enhance-times value and offers two actions. Callers set the two callbacks through chained
 * setters before showing the dialog. Each action runs its callback, if one is set, and then
 * dismisses the dialog.
 */
package com.elrino.artimindchatbox.classes.main.enhance.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.analytics.EnhanceEvents
import app.resources2.ResourceIds2
import app.ui.base2.BaseDialogFragment
import app.ui.binding.ItemInfoBinding
import com.elrino.artimindchatbox.utils.AppPreferences

class EnhanceUpgradeDialog : BaseDialogFragment<ItemInfoBinding>() {
    /**
     * Both callbacks are optional; if one is not set, its click only dismisses the dialog.
     */
    private var onUpgradePlan: (() -> Unit)? = null
    private var onMaybeLater: (() -> Unit)? = null

    private fun handleUpgradeClick(view: View?) {
        onUpgradePlan?.invoke()
        // The callback runs before dismiss, so it can still use the fragment's context.
        dismiss()
    }

    private fun handleMaybeLaterClick(view: View?) {
        onMaybeLater?.invoke()
        dismiss()
    }

    override fun inflateBinding(inflater: LayoutInflater): ItemInfoBinding {
        return ItemInfoBinding.inflate(inflater)
    }

    /**
     * Returns this so both setters can be chained on a new dialog before it is shown.
     */
    fun setOnMaybeLater(onMaybeLater: () -> Unit): EnhanceUpgradeDialog {
        this.onMaybeLater = onMaybeLater
        return this
    }

    fun setOnUpgradePlan(onUpgradePlan: () -> Unit): EnhanceUpgradeDialog {
        this.onUpgradePlan = onUpgradePlan
        return this
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        EnhanceEvents.trackEnhanceLimitPopupView()
        // Both placeholders in the message receive the same value from getEnhanceTimesUs.
        binding.subtitle.text =
            getString(ResourceIds2.enhanceLimitMessage).format(AppPreferences.getInstance().getEnhanceTimesUs(), AppPreferences.getInstance().getEnhanceTimesUs())

        // The description view triggers the upgrade action and the title view triggers the
        // maybe-later action.
        binding.description.setOnClickListener(::handleUpgradeClick)
        binding.title.setOnClickListener(::handleMaybeLaterClick)
    }
}
