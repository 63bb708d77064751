/*
 * Logs item added and removed events through the base class analytics instance. Each event is
 * converted with toBundle and tagged with a feature name and SDK version, and added events are
 * also written to the debug log.
 */
package app.tracking

import android.util.Log
import app.config6.BaseAnalyticsLogger
import app.analytics.TrackingEvent as AnalyticsEvent

class BeautifyAnalyticsTracker : BaseAnalyticsLogger() {
    override fun onItemAdded(event: AnalyticsEvent) {
        val bundle = toBundle(event).apply {
            putString("feature_name", "beautify")
            putString("sdk_version", "1.2.1-alpha08")
        }
        Log.d("TAG", "trackEvent: ${event.name} - $bundle")
        analytics.logEvent(event.name, bundle)

    }

    override fun onItemRemoved(event: AnalyticsEvent) {
        val bundle = toBundle(event).apply {
            putString("feature_name", "beautify")
            putString("sdk_version", "1.2.0")
        }
        analytics.logEvent(event.name, bundle)
    }
}
