/*
 * Logs a photo result view event with the generated style's tracking info.
 */
package com.elrino.artimindchatbox.classes.us.result.premium

import com.elrino.artimindchatbox.utils.AnalyticsLogger

suspend fun UsGeneratePremiumResultActivity.logPhotoResultView() {
    AnalyticsLogger.logEventWithBundle(
        eventName = "photo_result_view",
        bundle = getGeneratedStyleInfoForTrackingEvent(),
    )
}
