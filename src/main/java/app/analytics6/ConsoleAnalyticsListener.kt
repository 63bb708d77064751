/*
 * Logs each received event at debug level under a fixed tag and sends it nowhere else.
 */
package app.analytics6

import app.analytics5.AnalyticsEvent
import app.log.AppLogger

class ConsoleAnalyticsListener : AnalyticsListener {
    override fun track(event: AnalyticsEvent) {
        AppLogger.tag("ConsoleAnalyticsPlugin").logDebug("Received analytics event: $event")
    }
}
