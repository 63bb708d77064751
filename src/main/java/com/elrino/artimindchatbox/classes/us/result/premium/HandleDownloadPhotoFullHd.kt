/*
 * Handles a full-HD download tap by logging analytics; premium users start generation at once,
 * while others spend one free best-quality download or are sent to the subscription screen.
 */
package com.elrino.artimindchatbox.classes.us.result.premium

import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import app.billing.PremiumGate
import com.main.dalritro.model.StyleModel

suspend fun UsGeneratePremiumResultActivity.handleDownloadPhotoFullHd(
    isBestQuality: Boolean,
    model: StyleModel?
) {
    // The best-quality event needs both the flag and a non-null style, and it is logged in
    // addition to the events below.
    if (isBestQuality && model != null) {
        AnalyticsLogger.logEventWithBundle(
            event = "photo_download_best_quality_click",
            bundle = callGeneratedStyleInfo(),
        )
    }
    if (PremiumGate.getInstance().isPremium()) {
        AnalyticsLogger.logEventWithBundle(
            event = "result_download_full_hd_click",
            bundle = callGeneratedStyleInfo(),
        )
        triggerStartGenerate()
    } else {

        AnalyticsLogger.logEventWithBundle(
            event = "result_download_full_hd_sub_click",
            bundle = callGeneratedStyleInfo(),
        )


        // A zero or negative remaining-times value blocks the free path, just as the max flag
        // does.
        if (AppPreferences.getInstance().isMaxDownloadQualityReached() || AppPreferences.getInstance().getDownloadBestQualityTimes() <= 0) {
            setGenerateRequested(true)
            openSubscription("TRIGGER_AT_DOWNLOAD_QUALITY_PHOTO", "popup_sub_screen_result_btn_download_hd")
        } else {
            val currentCount =
                AppPreferences.getInstance().getDownloadBestQualityCount()
            // The stored count is raised before generation starts, e.g. 2 becomes 3.
            AppPreferences.getInstance().setDownloadBestQualityCount(currentCount + 1)
            triggerStartGenerate()
            callRequestDownloadNotification()
        }
    }

}
