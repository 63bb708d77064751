package app.analytics2

import analytics3.Event
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsSink(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsSink {
    override fun handleEvent(event: Event) {
        // Events other than MapEvent are logged with a null bundle, so they carry no parameters.
        var bundle: Bundle? = null
        if (event is Event.MapEvent) {
            // A parameter without a value is sent with its key as the value.
            bundle = bundleOf(*event.params.map {
                // For example, a parameter promo with a null value is sent as promo=promo.
                it.key to (it.value ?: it.key)
            }.toTypedArray())
        }

        firebaseAnalytics.logEvent(event.eventName, bundle)
    }
}
