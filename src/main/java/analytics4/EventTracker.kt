package analytics4

import android.app.Activity

import java.lang.ref.WeakReference

interface EventTracker {

    fun trackScreen(activity: Activity, screenName: String, screenClass: String)
    /**
     * Events and impressions take the activity weakly, so a tracker holding them cannot keep a
     * finished activity alive.
     */
    fun trackEvent(
        activity: WeakReference<Activity>,
        category: String,
        action: String,
        label: String,
        value: String
    )

    fun trackTimedEvent(category: String, action: String, label: String, value: String?, duration: Long)
    fun trackImpression(activity: WeakReference<Activity>, name: String)
    fun trackError(category: String, code: String, message: String)
    fun flush()
}
