/*
 * Declares the analytics calls a screen can make: holding or clearing a pending activity,
 * recording full, duration and error events, and opening a link. The pending and full-event calls
 * take the activity through a WeakReference, while openLink takes it directly.
 */
package app.enhance

import android.app.Activity
import java.lang.ref.WeakReference

interface AnalyticsSink {
    fun setPendingActivity(originImage: String?, activityRef: WeakReference<Activity>)
    fun clearPending()
    fun recordFullEvent(
        currentPath: String?,
        originImage: String?,
        activityRef: WeakReference<Activity>,
        feature: String,
        optionType: String,
        styleList: String,
        sdkVersion: String,
        useAi: Boolean
    )
    fun recordDuration(status: String, failReason: String, durationMs: Long)
    fun openLink(activity: Activity, originImage: String, pathAfterGen: String?, useAi: Boolean)
    fun recordError(screen: String)
}
