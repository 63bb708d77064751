/*
 * Receives each analytics event. Implementations decide where it goes.
 */
package app.analytics.sink

import analytics8.AnalyticsEvent

interface EventSink {
    fun onEvent(event: AnalyticsEvent)
}
