/*
 * Sends events with no parameters for the fashion banner click on home and for passing the first
 * and second fashion tutorial steps.
 */
package app.analytics

import com.elrino.artimindchatbox.utils.AnalyticsLogger

object FashionEvents {
    fun trackTopBannerFashionHomeClick() {
        AnalyticsLogger.logEvent("top_banner_fashion_home_click")
    }

    fun trackFashionTutorialPass1() {
        AnalyticsLogger.logEvent("fashion_tutorial_pass_1")
    }

    fun trackFashionTutorialPass2() {
        AnalyticsLogger.logEvent("fashion_tutorial_pass_2")
    }
}
