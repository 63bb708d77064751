/*
 * Declares the analytics calls used across screens: screen views, option events, timed outcomes
 * with a duration, impressions and errors, plus a flush of pending data.
 */
package analytics4

import android.app.Activity

import java.lang.ref.WeakReference

interface EventTracker {

    fun trackScreen(activity: Activity, pathOrigin: String, pathAfterGenerated: String)
    fun trackEvent(
        activity: WeakReference<Activity>,
        pathAfterGenerated: String,
        pathOrigin: String,
        optionType: String,
        styleList: String
    )

    /**
     * style is the only nullable argument here.
     */
    fun trackTimedEvent(status: String, option: String, failReason: String, style: String?, duration: Long)
    fun trackImpression(activity: WeakReference<Activity>, pathOrigin: String)
    fun trackError(screen: String, option: String, style: String)
    fun flush()
}
