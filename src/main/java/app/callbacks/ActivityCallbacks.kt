/*
 * Contract an activity host implements for cancelling, showing popups, features and interstitials,
 * and logging actions and timed events. Activities that outlive a call are passed as
 * WeakReference.
 */
package app.callbacks

import android.app.Activity
import java.lang.ref.WeakReference

interface ActivityCallbacks {
    fun onCancel()

    fun recordAction(screen: String, style: String)

    fun onPopupShown(originImage: String?, activityRef: WeakReference<Activity>)

    fun showFeature(currentPath: String?, originImage: String?, activityRef: WeakReference<Activity>, styleList: String, sdkVersion: String, useAi: Boolean)

    fun showInterstitial(activity: Activity, originImage: String, pathAfterGen: String?, useAi: Boolean)

    fun logEvent(status: String, failReason: String, duration: Long, style: String?)
}
