/*
 * Turns an ActivityResult's extras into one of the two screen keys IapAnalytics recognizes. It
 * returns "" when analytics is off, data is null, or neither extra holds its own key as value.
 */
package app.iap

import androidx.activity.result.ActivityResult

fun ActivityResult.getSourceFromIntent(): String {
    if (!IapAnalytics.isAnalyticsEnabled) return ""
    val videoSource = data?.getStringExtra("screen_generate_result_btn_download_video")
    // the mystery box source takes precedence over the video result source
    return if (data?.getStringExtra("screen_mystery_box_popup") == "screen_mystery_box_popup") {
        "screen_mystery_box_popup"
    } else if (videoSource == "screen_generate_result_btn_download_video") {
        "screen_generate_result_btn_download_video"
    } else {
        ""
    }
}
