/*
 * Forwards each analytics event to Firebase Analytics and sends a ParamsEvent's params as a
 * Bundle.
 */
package app.analytics.sink

import analytics8.AnalyticsEvent
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventSink(private val firebaseAnalytics: FirebaseAnalytics) : EventSink {
    override fun onEvent(event: AnalyticsEvent) {
        // Null values are replaced by their key. Events without params are logged with a null
        // bundle.
        val params = (event as? AnalyticsEvent.ParamsEvent)?.params?.mapValues { it.value ?: it.key }
        firebaseAnalytics.logEvent(event.eventName, params?.let { bundleOf(*it.toList().toTypedArray()) })
    }
}
