/*
 * Two callbacks, one for an added item and one for a removed item, each given as an analytics
 * TrackingEvent.
 */
package data.repository

import app.analytics.TrackingEvent as AnalyticsEvent

interface ItemListener {
    fun onItemAdded(item: AnalyticsEvent)
    fun onItemRemoved(item: AnalyticsEvent)
}
