/*
 * Contract for receivers of analytics events, one event per call.
 */
package app.analytics2

import analytics3.Event

interface AnalyticsSink {
    fun handleEvent(event: Event)
}
