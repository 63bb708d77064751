/*
 * Reports the enhance flow: the limit popup, the pre-generation view and generate click, the
 * result view, and the save screen and its share action. Each method sends one fixed event name
 * with no parameters.
 */
package app.analytics

import com.elrino.artimindchatbox.utils.AnalyticsLogger

object EnhanceEvents {
    fun trackEnhanceLimitPopupView() {
        AnalyticsLogger.logEvent("enhance_limit_gen_popup_view")
    }

    fun trackEnhancePregenGenerateClick() {
        AnalyticsLogger.logEvent("enhance_pregen_generate_click")
    }

    fun trackEnhancePregenView() {
        AnalyticsLogger.logEvent("enhance_pregen_view")
    }

    fun trackEnhanceResultView() {
        AnalyticsLogger.logEvent("enhance_result_view")
    }

    fun trackEnhanceSaveSuccessShare() {
        AnalyticsLogger.logEvent("enhance_save_success_share")
    }

    fun trackEnhanceSaveSuccessView() {
        AnalyticsLogger.logEvent("enhance_save_success_view")
    }
}
