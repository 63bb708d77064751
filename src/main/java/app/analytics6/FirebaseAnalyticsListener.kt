/*
 * Forwards events to Firebase Analytics by name, with a parameter bundle only for SimpleEvent.
 */
package app.analytics6

import android.os.Bundle
import app.analytics5.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.os.bundleOf

class FirebaseAnalyticsListener(private val analytics: FirebaseAnalytics): AnalyticsListener {
    override fun track(event: AnalyticsEvent) {
        val bundle = if (event is AnalyticsEvent.SimpleEvent) {
            bundleOf(
                *event.params.map {
                    // A null value falls back to its key, so "screen" to null is sent as "screen".
                    it.key to (it.value ?: it.key)
                }.toTypedArray()
            )
        } else null

        analytics.logEvent(event.getName(), bundle)
    }
}
