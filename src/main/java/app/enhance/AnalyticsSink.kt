package app.enhance

import android.app.Activity
import java.lang.ref.WeakReference

interface AnalyticsSink {
    /**
     * The activity is held weakly so that the sink cannot keep it alive.
     */
    fun setPendingActivity(feature: String?, activityRef: WeakReference<Activity>)
    fun clearPending()
    fun recordFullEvent(
        adKey: String?,
        clickItemKey: String?,
        activityRef: WeakReference<Activity>,
        differenceEventName: String,
        parentScreenName: String,
        screenName: String,
        eventName: String,
        isSuccess: Boolean
    )
    /**
     * durationMs is in milliseconds.
     */
    fun recordDuration(status: String, failReason: String, durationMs: Long)
    fun openLink(fragmentActivity: Activity, url: String, title: String?, background: Boolean)
    fun recordError(message: String)
}
