package analytics

import com.elrino.artimindchatbox.utils.AnalyticsLogger

/** The paywall entry events of the US home. */
object IapTracking {
    fun logHomeIapClick() {
        AnalyticsLogger.logEventWithParam("iap_click", "source", "home")
    }
}
