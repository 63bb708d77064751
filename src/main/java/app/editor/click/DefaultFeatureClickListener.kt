/*
 * Handles feature-screen clicks by writing a "click" log entry for each one. The two back
 * callbacks also relaunch AllFeatureActivity with the same arguments: an ad request, a callback
 * that tracks the all-feature share view, and the CLEAR_TOP and SINGLE_TOP flags.
 */
package app.editor.click

import android.app.Activity
import android.content.Intent
import analytics9.FeatureEvents
import app.ads.store.AnalyticsLogger
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity

/**
 * Default implementation of [FeatureClickListener]: logs each click and returns to the
 * all-features screen on back navigation.
 */
abstract class DefaultFeatureClickListener : FeatureClickListener {

    override fun onEdit(activity: Activity) {
        AnalyticsLogger.log(category = "click", message = "Edit continue clicked")
    }

    override fun onItemShare(activity: Activity, itemType: String) {
        AnalyticsLogger.log(category = "click", message = "On Item Type Share Click")
    }

    override fun onHome(activity: Activity) {
        AnalyticsLogger.log(category = "click", message = "Home clicked")
    }

    override fun onBackWithPath(activity: Activity, pathImage: String) {
        AnalyticsLogger.log(category = "click", message = "Back clicked")
        // When set on an intent, CLEAR_TOP with SINGLE_TOP makes Android reuse an all-features
        // screen already in the task and remove the screens above it, rather than stacking a new
        // copy.
        AllFeatureActivity.launch(
            activity = activity,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
            showAd = true,
            onTrackEvent = { FeatureEvents.trackAllFeatureViewShare() }
        )
    }

    /**
     * Same launch as onBackWithPath; only the logged message differs.
     */
    override fun onNavigateBackWithPath(activity: Activity, pathImage: String) {
        AnalyticsLogger.log(category = "click", message = "Navigation back clicked")
        AllFeatureActivity.launch(
            activity = activity,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
            showAd = true,
            onTrackEvent = { FeatureEvents.trackAllFeatureViewShare() }
        )
    }
}
