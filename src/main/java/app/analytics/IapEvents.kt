/*
 * Reports in-app purchase screens, button clicks and completed purchases in two groups. The
 * general events carry a source and a price; the onboarding events carry only the package id.
 * Every method builds its parameters with bundleOf and sends them through AnalyticsLogger.
 */
package app.analytics

import androidx.core.os.bundleOf

object IapEvents {
    fun trackIapBtnClick(
        source: String,
        packageId: String,
        price: Int,
    ) {
        // The price argument is sent under the key convert_number, not under a key named price.
        com.elrino.artimindchatbox.utils.AnalyticsLogger.logEventWithBundle(
            "iap_btn_click",
            bundleOf(
                    "source" to source,
                    "package_id" to packageId,
                    "convert_number" to price,
                ),
        )
    }

    fun trackIapOnboardingBtnClick(packageId: String) {
        com.elrino.artimindchatbox.utils.AnalyticsLogger.logEventWithBundle(
            "iap_onboarding_btn_click",
            bundleOf("package_id" to packageId),
        )
    }

    fun trackIapOnboardingSuccessful(packageId: String) {
        com.elrino.artimindchatbox.utils.AnalyticsLogger.logEventWithBundle(
            "iap_onboarding_successfull",
            bundleOf("package_id" to packageId),
        )
    }

    fun trackIapSuccessful(
        source: String,
        packageId: String,
        price: Int,
    ) {
        com.elrino.artimindchatbox.utils.AnalyticsLogger.logEventWithBundle(
            "iap_successfull",
            bundleOf(
                    "source" to source,
                    "package_id" to packageId,
                    "convert_number" to price,
                ),
        )
    }

    /**
     * Unlike the click and success events, the view event has no package_id parameter.
     */
    fun trackIapView(
        source: String,
        price: Int,
    ) {
        com.elrino.artimindchatbox.utils.AnalyticsLogger.logEventWithBundle(
            "iap_view",
            bundleOf(
                    "source" to source,
                    "convert_number" to price,
                ),
        )
    }
}
