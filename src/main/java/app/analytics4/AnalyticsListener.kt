package app.analytics4

import analytics.events.Event

/**
 * Listener for analytics events
 */
interface AnalyticsListener {
    /**
     * Called when an analytics event is triggered
     */
    fun onEvent(event: Event)
}
