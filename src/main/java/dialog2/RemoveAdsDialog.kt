/*
 * Bottom-sheet prompt offering to remove ads or, when a reward is available, to watch an ad.
 * onCreate builds the view, records view events and picks the title and watch-ad button visibility
 * from a stored reward flag. Each button logs its click, dismisses the sheet, then runs the
 * matching constructor callback.
 */
package dialog2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.WindowVibrationHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.analytics.PregenEvents
import app.ui.binding.DialogBinding
import app.config.ErrorStrings
import app.resources2.ColorRes
import app.resources2.StyleRes

class RemoveAdsDialog (
    myContext: Context,
    private val onWatchAd: () -> Unit,
    private val onRemoveAds: () -> Unit
) : BottomSheetDialog(myContext, StyleRes.bottomSheetTheme) {
    private val context = myContext

    private lateinit var binding: DialogBinding

    /**
     * Both click handlers call this, so every button press also records the popup exit event.
     */
    override fun dismiss() {
        super.dismiss()
        PregenEvents.trackPregenPopupExit()
    }
    override fun onCreate(bundle: Bundle?) {
        // Inflated first because binding is lateinit, and setContentView and the listeners below
        // read it.
        binding = DialogBinding.inflate(layoutInflater)
        super.onCreate(bundle)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, ColorRes.background)))
        setContentView(binding.root)

        setCanceledOnTouchOutside(true)
        WindowVibrationHelper.enableLayoutNoLimits(window!!)
        WindowVibrationHelper.setImmersiveMode(window!!)
        PregenEvents.trackPregenPopupView()
        // When the flag is false, the watch-ad button is hidden and the title shows the
        // unavailable text, leaving remove-ads as the only choice.
        if (AppPreferences.getInstance().getRewardGenerateResult()) {
            binding.negativeButton.isVisible = true
            binding.titleText.text = context.getString(ErrorStrings.watchAdText)
        } else {
            binding.negativeButton.isVisible = false
            binding.titleText.text = context.getString(ErrorStrings.watchAdUnavailableText)
        }

        AnalyticsLogger.logEvent("generate_popup_view")
        binding.positiveButton.setOnClickListener(this::onRemoveAdsClick)
        binding.negativeButton.setOnClickListener(this::onWatchAdClick)

        highlightButtons()
    }

    private fun highlightButtons() {
        binding.positiveButton.isSelected = true
        binding.negativeButton.isSelected = true
    }

    private fun onRemoveAdsClick(view: View) {
        AnalyticsLogger.logEvent("generate_popup_remove_ad_click")
        PregenEvents.trackPregenPopupRemoveAdClick()
        // Dismissing before the callback means the exit event is recorded ahead of whatever
        // onRemoveAds starts.
        dismiss()
        onRemoveAds()
    }

    /**
     * Unlike the remove-ads path, no PregenEvents click event is sent here.
     */
    private fun onWatchAdClick(view: View) {
        AnalyticsLogger.logEvent("generate_popup_watch_ad_click")
        dismiss()
        onWatchAd()
    }

}
