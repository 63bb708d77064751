package app.ads.state

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * interface for logging screen views
 */
interface ScreenEventTracker {
    /**
     * Takes a WeakReference so logging does not keep the activity alive; originImage may be null.
     */
    fun logScreenView(originImage: String?, activity: WeakReference<Activity>)
    fun logEventWithValue(status: String, failReason: String, duration: Long, style: String?)
    fun logUserProperty(screen: String, style: String)
    /**
     * Trailing comma after useAi is allowed by Kotlin and changes nothing.
     */
    fun logAdShown(pathImageAfterGen: String, pathOriginal: String, activity: WeakReference<Activity>, option: String, style: String, sdkVersion: String, timestamp: Long, useAi: Boolean,)
    fun flush()
    fun logAdLoaded(pathOriginal: String, activity: WeakReference<Activity>, useAi: Boolean,)
}
