/*
 * Sends in-app-purchase analytics events through AnalyticsLogger. The three screen-keyed methods
 * share one gate, a flag read from AppPreferences once, when the object is first used. Each of
 * them maps two known screen keys to a fixed source value and logs nothing for any other key, null
 * included. The two tap methods are not gated, and each logs the first "|"-separated part of a
 * preference string as the icon code.
 */
package app.iap

import androidx.core.os.bundleOf
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences

/**
 * Logs IAP events for flows started from the video result download button or the mystery box popup,
 * when enabled in the preferences.
 */
object IapAnalytics {
    /**
     * Read once, when the object is initialized, so a later change to this preference is not seen
     * here for the rest of the process.
     */
    private val analyticsEnabled = AppPreferences.getInstance().getLogUserPropertiesData()

    /**
     * Exposed so getSourceFromIntent can return early without reading intent extras when logging
     * is off.
     */
    val isAnalyticsEnabled get() = analyticsEnabled

    /**
     * Keys must match exactly; for example "screen_mystery_box_popup" logs iap_continue_click with
     * source "pop_up_sub_pop_up_secret_style_btn", while an unknown key or null logs nothing.
     */
    fun logContinueClick(screen: String?) {
        if (analyticsEnabled.not()) return
        when (screen) {
            "screen_generate_result_btn_download_video" -> AnalyticsLogger.logEventWithBundle(
                "iap_continue_click", bundleOf("source" to "pop_up_sub_screen_video_result_btn_download")
            )

            "screen_mystery_box_popup" -> AnalyticsLogger.logEventWithBundle(
                "iap_continue_click", bundleOf("source" to "pop_up_sub_pop_up_secret_style_btn")
            )
        }
    }

    fun logPurchaseSuccess(screen: String?) {
        if (analyticsEnabled.not()) return
        when (screen) {
            "screen_generate_result_btn_download_video" -> AnalyticsLogger.logEventWithBundle(
                "iap_successfull", bundleOf("source" to "pop_up_sub_screen_video_result_btn_download")
            )

            "screen_mystery_box_popup" -> AnalyticsLogger.logEventWithBundle(
                "iap_successfull", bundleOf("source" to "pop_up_sub_pop_up_secret_style_btn")
            )
        }
    }

    fun logIapView(screen: String?) {
        if (analyticsEnabled.not()) return
        when (screen) {
            "screen_generate_result_btn_download_video" -> AnalyticsLogger.logEventWithBundle(
                "iap_view", bundleOf("source" to "pop_up_sub_screen_video_result_btn_download")
            )

            "screen_mystery_box_popup" -> AnalyticsLogger.logEventWithBundle(
                "iap_view", bundleOf("source" to "pop_up_sub_pop_up_secret_style_btn")
            )
        }
    }

    /**
     * Logs even when analyticsEnabled is false. A setting of "abc|1" logs icon_code "abc", and a
     * value without "|" is logged whole.
     */
    fun logBannerPremiumTap() {
        val bannerPremiumSetting =
            AppPreferences.getInstance().getBannerPremiumSetting().split("|").firstOrNull()
        AnalyticsLogger.logEventWithBundle(
            "Banner_premium_setting_tap",
            bundleOf("icon_code" to (bannerPremiumSetting ?: ""))
        )
    }

    /**
     * Same extraction as logBannerPremiumTap, applied to the home icon preference, and also
     * ungated.
     */
    fun logHomePremiumTap() {
        val iconSubHome = AppPreferences.getInstance().getIconSubHome().split("|").firstOrNull()
        AnalyticsLogger.logEventWithBundle(
            "Home_icon_sub_tap",
            bundleOf("icon_code" to (iconSubHome ?: ""))
        )
    }
}
