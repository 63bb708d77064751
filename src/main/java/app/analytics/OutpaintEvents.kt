/*
 * Reports the outpaint flow: photo selection, the pre-generation screen and generate click, the
 * result, the download choices and the save screen. Only the generate click carries a parameter,
 * the chosen ratio string. Every other method sends a fixed event name alone.
 */
package app.analytics

import androidx.core.os.bundleOf
import com.elrino.artimindchatbox.utils.AnalyticsLogger

object OutpaintEvents {
    fun trackOutpaintDownloadQualityClick() {
        AnalyticsLogger.logEvent("outpaint_result_download_quality_click")
    }

    fun trackOutpaintPregenGenerateClick(ratio: String) {
        // Refers to the same AnalyticsLogger imported above by its full name. The ratio text is
        // passed on unchanged.
        com.elrino.artimindchatbox.utils.AnalyticsLogger.logEventWithBundle(
            "outpaint_pregen_generate_click",
            bundleOf("ratio" to ratio),
        )
    }

    fun trackOutpaintPregenView() {
        AnalyticsLogger.logEvent("outpaint_pregen_view")
    }

    fun trackOutpaintDownloadStandardClick() {
        AnalyticsLogger.logEvent("outpaint_result_download_standard_click")
    }

    fun trackOutpaintResultView() {
        AnalyticsLogger.logEvent("outpaint_result_view")
    }

    fun trackOutpaintSaveSuccessView() {
        AnalyticsLogger.logEvent("outpaint_save_success_view")
    }

    fun trackOutpaintSaveSuccessShare() {
        AnalyticsLogger.logEvent("outpaint_save_success_share")
    }

    fun trackOutpaintSelectPhotoNextClick() {
        AnalyticsLogger.logEvent("outpaint_select_photo_next_click")
    }
}
