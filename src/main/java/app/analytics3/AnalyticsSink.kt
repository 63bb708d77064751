/*
 * Contract for delivering an analytics event to one destination.
 */
package app.analytics3

import analytics5.Event

interface AnalyticsSink {
    fun send(event: Event)
}
