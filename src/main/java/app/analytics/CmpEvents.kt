/*
 * Records the consent request, first and second, as a view and as a click. Each of the four
 * methods writes a debug log line under one shared tag, then passes a fixed event name with no
 * parameters to AnalyticsLogger.
 */
package app.analytics

import android.util.Log
import com.elrino.artimindchatbox.utils.AnalyticsLogger

object CmpEvents {
    /**
     * Used only to tag the Log.d lines; it is not part of the analytics event.
     */
    private const val TAG = "CmpEventUtils"

    fun trackRequestConsentFirstClick() {
        Log.d(TAG, "logEventRequestConsentFirstClick: ")
        AnalyticsLogger.logEvent("request_consent_first_click")
    }

    fun trackRequestConsentFirstView() {
        Log.d(TAG, "logEventRequestConsentFirstView: ")
        AnalyticsLogger.logEvent("request_consent_first_view")
    }

    fun trackRequestConsentSecondClick() {
        Log.d(TAG, "logEventRequestConsentSecondClick: ")
        AnalyticsLogger.logEvent("request_consent_second_click")
    }

    fun trackRequestConsentSecondView() {
        Log.d(TAG, "logEventRequestConsentSecondView: ")
        AnalyticsLogger.logEvent("request_consent_second_view")
    }
}
