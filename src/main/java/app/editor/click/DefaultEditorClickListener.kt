/*
 * Handles editor clicks by logging them and, for feature and share clicks, moving the user on.
 * onEditImage records a view event whose kind depends on whether the feature is BEAUTIFY. It then
 * asks a FeatureNavigator, fetched through KoinStarter, to open that feature for the current image
 * path. onShare hands the image to the editor repository, logs it and closes the calling activity,
 * while the other callbacks only write a "click" log entry.
 */
package app.editor.click

import android.app.Activity
import app.ads.store.AnalyticsLogger
import app.ads.store.KoinStarter
import app.ai2.EditFeature
import app.core.VslBeautyModule
import app.editor.FeatureNavigator
import analytics9.FeatureEvents

/**
 * Default implementation of [EditorClickListener]: logs each click, opens the chosen
 * feature and shares images.
 */
abstract class DefaultEditorClickListener : EditorClickListener {

    override fun onEditImage(activity: Activity, item: EditFeature, currentImage: String) {
        // BEAUTIFY gets the all-feature option event; every other feature is tracked as a style
        // view of "all_feature".
        if (item != EditFeature.BEAUTIFY) {
            FeatureEvents.trackStyleView("all_feature")
        } else {
            FeatureEvents.trackOptionViewAllFeature()
        }
        val navigator: FeatureNavigator = KoinStarter.get()
        navigator.openFeature(
            activity = activity,
            path = currentImage,
            feature = item
        )
        navigator.openFeatureByType(activity, item, currentImage, false)
    }

    override fun onShare(activity: Activity, image: String?) {
        // Runs before finish below, so the activity passed in has not yet been finished; a null
        // image is forwarded and appears as "null" in the log message.
        VslBeautyModule.getEditorRepository().launch(activity, image, 0)
        AnalyticsLogger.log(
            category = "click",
            message = "Share clicked image: $image"
        )
        activity.finish()
    }

    /**
     * isSuccess is only written into the log message; nothing branches on it.
     */
    override fun onDownload(activity: Activity, isSuccess: String?) {
        AnalyticsLogger.log(
            category = "click",
            message = "Download clicked isSuccess: $isSuccess"
        )
    }

    override fun onBackstack(activity: Activity) {
        AnalyticsLogger.log(category = "click", message = "Backstack clicked")
    }

    override fun onNavigateBack(activity: Activity) {
        AnalyticsLogger.log(category = "click", message = "Navigation back clicked")
    }
}
