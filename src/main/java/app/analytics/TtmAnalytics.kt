/*
 * Sends TTM events to AnalyticsLogger through three channels: bare event names, string maps via
 * logEventWithParams, and a Bundle for the share type. Each method is stateless and uses only its
 * arguments.
 */
package app.analytics

import android.os.Bundle
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import kotlin.to
import kotlin.collections.mapOf

object TtmAnalytics {

    fun logTtmTabClick() {
        AnalyticsLogger.logEvent("tab_ttm_click")
    }

    fun logTtmAiGenerateLoading() {
        AnalyticsLogger.logEvent("ttm_ai_generate_loading")
    }

    /**
     * A null template name is sent as category "none", so the category key is always present.
     * logTtmResultSave and logTtmAiGenerate use the same fallback.
     */
    fun logTtmAiGenerateResult(templateName: String?) {
        AnalyticsLogger.logEventWithParams(
            "ttm_ai_generate_result",
            mapOf("category" to (templateName ?: "none"))
        )
    }

    fun logTtmResultSave(templateName: String?) {
        AnalyticsLogger.logEventWithParams(
            "ttm_ai_result_save",
            mapOf("category" to (templateName ?: "none"))
        )
    }

    fun logTtmAiGenerate(modelName: String, templateName: String?) {
        AnalyticsLogger.logEventWithParams(
            "ttm_ai_generate",
            mapOf(
                "model" to modelName,
                "category" to (templateName ?: "none")
            )
        )
    }

    fun logIapTtmRemoveWatermarkClick() {
        AnalyticsLogger.logEvent("iap_ttm_remove_watermark_click")
    }

    fun logIapTtmFreeTimeOverClick() {
        AnalyticsLogger.logEvent("iap_ttm_free_time_over_click")
    }

    fun logTtmSaveSuccessShare(shareType: String) {
        AnalyticsLogger.logEventWithBundle(
            "ttm_save_success_share",
            Bundle().apply {
                putString("share_type", shareType)
            })
    }

    /**
     * The logged event name, tab_ttm_click above and ttm_share_this_prompt_click here, does not
     * always follow the method name.
     */
    fun logTtmSharePromptClick() {
        AnalyticsLogger.logEvent("ttm_share_this_prompt_click")
    }
}
