package app.config6

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import data.repository.ItemListener
import app.analytics.TrackingEvent as AnalyticsEvent

/**
 * Base [ItemListener] holding the Firebase Analytics instance.
 */
abstract class BaseAnalyticsLogger : ItemListener {

    /**
     * Taken once when the logger is constructed, so Firebase must be initialized by then. toBundle
     * below drops params of any type other than String, Int, Long, Double or Boolean, including
     * null.
     */
    protected val analytics: FirebaseAnalytics =
        Firebase.analytics

    /**
     * Converts an [AnalyticsEvent]'s params into a Firebase-compatible [Bundle],
     * preserving the original value types (String, Int, Long, Double, Boolean).
     */
    protected fun toBundle(event: AnalyticsEvent): Bundle = Bundle().also { bundle ->
        event.params.forEach { (key, value) ->
            when (value) {
                is String  -> bundle.putString(key, value)
                is Int     -> bundle.putInt(key, value)
                is Long    -> bundle.putLong(key, value)
                is Double  -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
            }
        }
    }
}
