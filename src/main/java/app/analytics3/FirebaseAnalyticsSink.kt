/*
 * Forwards analytics events to Firebase Analytics, turning MapEvent parameters into a Bundle and
 * logging every other kind of event under its name with no parameters.
 */
package app.analytics3

import analytics5.Event
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsSink(
    private val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticsSink {
    override fun send(event: Event) {
        val bundle =
            if (event is Event.MapEvent) {
                // For params {screen=home, id=null} the bundle holds screen=home and id=id.
                event.params
                    .map { (key, value) ->
                        // A missing value falls back to the key itself
                        key to (value ?: key)
                    }.toList()
                    .toTypedArray()
                    .let { bundleOf(*it) }
            } else {
                null
            }
        firebaseAnalytics.logEvent(event.getEventName(), bundle)
    }
}
