/*
 * Contract for any receiver that accepts analytics events one at a time.
 */
package analytics

import analytics9.AnalyticsEvent

interface AnalyticsSink {
    fun onEvent(event: AnalyticsEvent)
}
