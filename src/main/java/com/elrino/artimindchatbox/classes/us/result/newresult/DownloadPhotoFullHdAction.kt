/*
 * Handles a full HD download tap on the result screen. It logs analytics, then takes one of three
 * paths: premium users save at once, other users with free best-quality downloads left use one and
 * save, and everyone else is sent to the subscription trigger. All state is read from and written
 * to the activity and the PremiumGate and AppPreferences singletons.
 */
package com.elrino.artimindchatbox.classes.us.result.newresult

import app.billing.PremiumGate
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences

/**
 * Download photo full HD action
 */
class DownloadPhotoFullHdAction(
    private val activity: UsResultActivity,
    private val downloadBestQuality: Boolean
) {

    suspend operator fun invoke() {
        // This event is logged only when the flag is set and the view model already holds a
        // best-quality photo; it does not change which branch runs below.
        if (downloadBestQuality) {
            if (activity.getViewModel().getBestQualityPhoto() != null) {
                AnalyticsLogger.logEventWithBundle(
                    "photo_download_best_quality_click",
                    activity.getStyleTrackingBundle()
                )
            }
        }
        // Premium users save straight away and never touch the download counter.
        if (PremiumGate.getInstance().isPremium()) {

            AnalyticsLogger.logEventWithBundle(
                "result_download_full_hd_click",
                activity.getStyleTrackingBundle()
            )

            activity.onSaveClick()
            return
        }

        AnalyticsLogger.logEventWithBundle(
            "result_download_full_hd_sub_click",
            activity.getStyleTrackingBundle()
        )

        val appPreferences = AppPreferences.getInstance()
        // The free path needs both the cap not reached and a positive times value; the count then
        // goes up by one before saving, for example 1 becomes 2.
        if (!appPreferences.isMaxDownloadQualityReached() && appPreferences.getDownloadBestQualityTimes() > 0) {
            appPreferences.setDownloadBestQualityCount(appPreferences.getDownloadBestQualityCount() + 1)
            activity.onDownloadNotification()
            activity.onSaveClick()
        } else {
            // The activity is flagged as awaiting unlock before the subscription trigger fires.
            activity.setAwaitingUnlock(true)
            activity.onTrigger(
                "TRIGGER_AT_DOWNLOAD_QUALITY_PHOTO",
                "popup_sub_screen_result_btn_download_hd"
            )
        }
    }
}
