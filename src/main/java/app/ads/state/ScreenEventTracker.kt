package app.ads.state

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * interface for logging screen views
 */
interface ScreenEventTracker {
    /**
     * Takes a WeakReference so logging does not keep the activity alive; screenName may be null.
     */
    fun logScreenView(screenName: String?, activity: WeakReference<Activity>)
    fun logEventWithValue(category: String, action: String, value: Long, label: String?)
    fun logUserProperty(name: String, value: String)
    /**
     * Trailing comma after success is allowed by Kotlin and changes nothing.
     */
    fun logAdShown(adFormat: String, screenName: String, activity: WeakReference<Activity>, source: String, sourceType: String, adId: String, loadTimeMillis: Long, success: Boolean,)
    fun flush()
    fun logAdLoaded(adFormat: String, activity: WeakReference<Activity>, success: Boolean,)
}
