package app.analytics4

import analytics.events.Event
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics listener that forwards events to Firebase
 */
class FirebaseAnalyticsListener(private val firebaseAnalytics: FirebaseAnalytics) :
    AnalyticsListener {

    override fun onEvent(event: Event) {
        // Only MapEvent carries params. Every other event is logged with a null bundle, meaning no
        // parameters.
        val bundle = if (event is Event.MapEvent) {
            // A missing value is replaced by its key
            bundleOf(*event.params.map { it.key to (it.value ?: it.key) }.toTypedArray())
        } else {
            null
        }

        firebaseAnalytics.logEvent(
            event.eventName,
            bundle
        )
    }
}
