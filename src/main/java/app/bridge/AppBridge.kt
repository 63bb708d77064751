package app.bridge

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Activities are passed as WeakReference, so implementations do not keep a finished Activity
 * alive.
 */
interface AppBridge {
    fun clearSession()

    fun showDialog(message: String?, activity: WeakReference<Activity>)
    fun reportError(
        title: String?,
        message: String?,
        activity: WeakReference<Activity>,
        code: String,
        domain: String,
        file: String
    )

    fun logEvent(event: String, prefix: String)
    fun openLink(activity: WeakReference<Activity>, link: String, name: String?)

    fun trackTiming(category: String, name: String, start: Long, state: Long, tag: String)
}
