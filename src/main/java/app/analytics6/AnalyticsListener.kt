/*
 * Contract for receiving analytics events, one call per event.
 */
package app.analytics6

import app.analytics5.AnalyticsEvent

interface AnalyticsListener {
    fun track(event: AnalyticsEvent)
}
