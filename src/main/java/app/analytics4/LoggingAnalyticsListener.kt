/*
 * Writes each received analytics event to the Android debug log under the Analytics tag.
 */
package app.analytics4

import analytics.events.Event
import android.util.Log

/**
 * Analytics listener that logs events
 */
class LoggingAnalyticsListener : AnalyticsListener {
    override fun onEvent(event: Event) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
