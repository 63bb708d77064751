/*
 * Callbacks from the feature to the host app: session clearing, dialogs, error reports, event and
 * timing logging, and opening links. Each activity is passed as a WeakReference, so holding the
 * reference does not keep the activity alive.
 */
package app.bridge

import android.app.Activity
import java.lang.ref.WeakReference

interface AppBridge {
    fun clearSession()

    /**
     * originImage may be null here, but openLink requires it.
     */
    fun showDialog(originImage: String?, activity: WeakReference<Activity>)
    fun reportError(
        currentPath: String?,
        originImage: String?,
        activity: WeakReference<Activity>,
        feature: String,
        optionType: String,
        styleList: String
    )

    fun logEvent(screen: String, style: String)
    fun openLink(activity: WeakReference<Activity>, originImage: String, pathAfterGen: String?)

    /**
     * Both time values are Longs; their unit is not fixed by this interface.
     */
    fun trackTiming(status: String, failReason: String, duration: Long, solutionTime: Long, styleList: String)
}
