package app.callbacks

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Two methods take a WeakReference, so keeping that argument does not by itself keep the Activity
 * reachable.
 */
interface ActivityCallbacks {
    fun onCancel()

    fun recordAction(key: String, value: String)

    fun onPopupShown(id: String?, ref: WeakReference<Activity>)

    fun showFeature(primaryText: String?, secondaryText: String?, activityRef: WeakReference<Activity>, firstKey: String, secondKey: String, flag: Boolean)

    fun showInterstitial(activity: Activity, key: String, extra: String?, flag: Boolean)

    fun logEvent(name: String, value: String, amount: Long, extra: String?)
}
