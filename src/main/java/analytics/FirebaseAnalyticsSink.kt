/*
 * Forwards analytics events to Firebase Analytics, turning map parameters into a bundle.
 */
package analytics

import analytics9.AnalyticsEvent
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsSink(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsSink {

    /**
     * The bundle is built only for MapEvent instances. Other event types give a null bundle, so
     * Firebase logs just the event name.
     */
    override fun onEvent(event: AnalyticsEvent) {
        // Null parameter values fall back to their key
        val bundle = (event as? AnalyticsEvent.MapEvent)
            ?.params
            ?.map { (k, v) -> k to (v ?: k) }
            ?.toList()
            ?.toTypedArray()
            ?.let { pairs ->
                bundleOf(*pairs)
            }

        firebaseAnalytics.logEvent(event.name, bundle)
    }
}
