package util

import android.app.Activity

object ActivityUtils {
    /** The activity is still on screen: neither finishing nor destroyed. */
    fun isActivityReady(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
