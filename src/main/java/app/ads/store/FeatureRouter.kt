/*
 * Builds the callback objects that each editing flow (hair and outfit, enhance, synevan, fitting,
 * remove, restore, AI art, beauty template and beautify) calls into, and turns those calls into
 * analytics events and screen changes. The handlers hold no fields. Anything that carries from one
 * call to the next lives in FeatureEvents, ImagePrefs.currentImage and TimingTracker.instance, so
 * a generate_result event reports whatever the earlier addFeature, addStyle and addOption calls
 * supplied. Apply paths usually store the result path, reset the start time and hand off either to
 * the AI observer or to the all-feature screen. Return paths go back to AllFeatureActivity with
 * CLEAR_TOP and SINGLE_TOP. Many callbacks reach the screen through a WeakReference and skip
 * navigation once it has been cleared.
 */
package app.ads.store

import app.ai2.EditFeature
import analytics9.AnalyticsSettings
import analytics9.EventDispatcher
import analytics9.FeatureEvents
import analytics9.TimingTracker
import android.app.Activity
import android.content.Intent
import android.util.Size
import art.ActionConfig
import app.beauty.flow.BeautyFlowCallbacks
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import app.core.VslBeautyModule as BeautyModule
import app.enhance.AnalyticsSink
import analytics4.EventTracker
import app.flow.PhotoPickerBuilder
import app.ui.VslActionConfigModel as ActionConfigModel
import app.callbacks.ActivityCallbacks
import app.ads.state.ScreenEventTracker
import restore.RestoreFlowCallbacks
import app.bridge.AppBridge
import java.lang.ref.WeakReference

/**
 * Central mapping: each feature flow → its navigation and analytics handlers.
 */
object FeatureRouter {

    // hair / outfit: ActionConfigModel
    fun createBeautifyCallbacks() =
        ActionConfigModel(
            { weakActivity, pathAfterGen, pathOrigin, feature, optionType, styleList ->
                val featureKey = if (optionType == "Hair") "hair" else "outfit"
                // The feature key comes from an exact match on optionType: "Hair" gives "hair",
                // while "Outfit", lower-case "hair" or any other value gives "outfit". The key,
                // apply click and start time are recorded before the activity check, so they are
                // logged even when the weak reference is already cleared and no screen opens.
                FeatureEvents.addFeature(featureKey)
                FeatureEvents.trackApplyClick(featureKey)
                FeatureEvents.setStartTime(System.currentTimeMillis())

                weakActivity.get()?.let { activity ->
                    ImagePrefs.currentImage = pathAfterGen
                    // CLEAR_TOP with SINGLE_TOP reuses an AllFeatureActivity already in the task
                    // and finishes the screens above it, instead of stacking a new copy. styleList
                    // and a lambda calling trackAllFeatureViewStyle are handed to launch. This
                    // path does not call finish() on the calling activity.
                    AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, styleList) { FeatureEvents.trackAllFeatureViewStyle() }
                }
            },
            { featureName, option, style, status, failReason, duration ->
                FeatureEvents.addFeature(featureName)
                // getFeatureName and joinStyles supply the reported values, so the addFeature and
                // addStyle calls have to run before the event is built. option is sent as an empty
                // string here. time_to_solution is measured from the
                // generate_result_time_to_solution mark.
                FeatureEvents.addStyle(style)
                EventDispatcher.dispatchPairs(
                    "generate_result",
                    "feature_name" to FeatureEvents.getFeatureName(),
                    "sdk_version" to BeautyModule.getSdkVersionProvider().sdkVersion,
                    "option" to "",
                    "style" to FeatureEvents.joinStyles(),
                    "status" to status,
                    "failed_reason" to failReason,
                    "time_to_action" to duration,
                    "time_to_solution" to TimingTracker.instance.elapsedSince("generate_result_time_to_solution")
                )
            },
            { weakActivity, pathOriginal, pathAfterGen, feature ->
                weakActivity.get()?.let { activity ->
                    if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                        // The start time is reset only when featureOpenKey is not
                        // KEY_FEATURE_OPEN_ALL. When the screen was opened from all features, the
                        // earlier start time is kept. The same check guards the other return paths
                        // in this object.
                        FeatureEvents.setStartTime(System.currentTimeMillis())
                    }
                    AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // finish() after launch removes this screen even when AllFeatureActivity is
                    // not below it in the task, a case where CLEAR_TOP would clear nothing.
                    activity.finish()
                }
            },
            { weakActivity, pathOriginal, typeOption ->
                val isHair = typeOption == "Hair"
                // The back-style event fires before the activity check, so it is logged even if
                // the screen is gone. This launch passes showAd = true, unlike the two other
                // launches in this model.
                FeatureEvents.trackBackStyle()
                weakActivity.get()?.let { activity ->
                    if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                        FeatureEvents.setStartTime(System.currentTimeMillis())
                    }
                    AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, showAd = true) { FeatureEvents.trackAllFeatureViewStyle() }
                }
            },
            { FeatureEvents.trackBackClickStyle() },
            { screen, option, style ->
                FeatureEvents.trackGenClick(screen)
                // The option slot of trackChooseStyle gets an empty string here even though the
                // callback receives option. The fitting and beautify handlers pass the chosen
                // option.
                FeatureEvents.trackChooseStyle("", style, screen)
            }
        )

    /**
     * Each factory call returns a new handler. Since the handlers keep no fields, instances made
     * at different times share all their state through FeatureEvents, ImagePrefs and
     * TimingTracker.
     */
    fun createEnhanceCallbacks(): AnalyticsSink = EnhanceFlowHandler()

    fun createSynevanCallbacks(): ActivityCallbacks = SynevanFlowHandler()

    fun createFittingCallbacks(): EventTracker = FittingFlowHandler()

    fun createRemoveCallbacks(): ScreenEventTracker = RemoveFlowHandler()

    fun createRestoreCallbacks(): RestoreFlowCallbacks = RestoreFlowHandler()

    fun createAlleDorCallbacks(): ActionConfig = AlleDorFlowHandler()

    /**
     * Of the generate_result senders in this object, only the template handler takes
     * time_to_solution from its caller rather than from TimingTracker.
     */
    fun createTemplateCallbacks(): AppBridge = TemplateFlowHandler()

    // AI art: ActionConfig
    private class AlleDorFlowHandler : ActionConfig {
        override fun onBackClick() {}

        // Unlike the return handlers of the other flows, this one logs no event and does not reset
        // the start time. It only goes back to AllFeatureActivity with showAd = true, and does
        // nothing if the activity has been collected.
        override fun onReturn(originImage: String?, weakActivity: WeakReference<Activity>) {
            weakActivity.get()?.let { activity ->
                AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, showAd = true) {}
            }
        }

        override fun onGenerate(
            currentPath: String?,
            originImage: String?,
            weakActivity: WeakReference<Activity>,
            feature: String,
            optionType: String,
            styleList: String,
            useAi: Boolean,
            ratio: Size
        ) {
            // Only a non-null currentPath overwrites ImagePrefs.currentImage, so a null keeps the
            // previous image. With useAi, the observer gets currentPath (or an empty string when
            // it is null), the origin and the ratio for AI_ART. Otherwise the repository opens the
            // all-feature screen with styleList.
            weakActivity.get()?.let { activity ->
                currentPath?.let { ImagePrefs.currentImage = it }

                if (useAi) {
                    BeautyModule.getObserver()?.onApply(activity, currentPath ?: "", originImage ?: "", ratio, EditFeature.AI_ART)
                } else {
                    BeautyModule.getBeautyRepository().openAllFeatureActivity(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, styleList) {}
                }
                // finish() runs in both branches, including when getObserver() returns null and
                // nothing was started.
                activity.finish()
            }
        }

        // On apply, the AI branch only prepares the observer for AI_ART, while the plain branch
        // goes back to AllFeatureActivity. Both branches finish the current screen when the
        // reference is live.
        override fun onApply(weakActivity: WeakReference<Activity>, originImage: String, sdkVersion: String?, useAi: Boolean) {
            weakActivity.get()?.let { activity ->
                if (useAi) {
                    BeautyModule.getObserver()?.prepare(activity, EditFeature.AI_ART)
                } else {
                    AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                activity.finish()
            }
        }
    }

    // enhance: AnalyticsSink
    private class EnhanceFlowHandler : AnalyticsSink {
        override fun recordFullEvent(
            currentPath: String?,
            originImage: String?,
            activityRef: WeakReference<Activity>,
            feature: String,
            optionType: String,
            styleList: String,
            sdkVersion: String,
            useAi: Boolean
        ) {
            // addFeature runs before the activity check, so the feature is recorded even if the
            // weak reference was cleared. The apply click, start time, image update and navigation
            // happen only with a live activity.
            FeatureEvents.addFeature("enhance")
            activityRef.get()?.let { activity ->
                FeatureEvents.trackApplyClick("enhance")
                FeatureEvents.setStartTime(System.currentTimeMillis())
                currentPath?.let { ImagePrefs.currentImage = it }

                if (useAi) {
                    // The image passed to the observer falls back from currentPath to originImage
                    // to an empty string. With currentPath null and originImage "/a.jpg", both
                    // arguments are "/a.jpg"; with both null, both are empty strings.
                    BeautyModule.getObserver()?.onApply(activity, currentPath ?: originImage ?: "", originImage ?: "", feature = EditFeature.AI_ENHANCE)
                } else {
                    BeautyModule.getBeautyRepository().openAllFeatureActivity(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, styleList) { FeatureEvents.trackAllFeatureViewStyle() }
                }
                activity.finish()
            }
        }

        /**
         * A null originImage skips the back-style event and the start-time reset, but the screen
         * still returns to AllFeatureActivity with showAd = true.
         */
        override fun setPendingActivity(originImage: String?, activityRef: WeakReference<Activity>) {
            activityRef.get()?.let { activity ->
                originImage?.let {
                    FeatureEvents.trackBackStyle()
                    if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                        FeatureEvents.setStartTime(System.currentTimeMillis())
                    }
                }
                AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, showAd = true) { FeatureEvents.trackAllFeatureViewStyle() }
            }
        }

        /**
         * The AI branch only prepares the observer for AI_ENHANCE and leaves the activity open.
         * The plain branch resets the start time unless opened from all features, goes back, and
         * finishes this screen.
         */
        override fun openLink(activity: Activity, originImage: String, pathAfterGen: String?, useAi: Boolean) {
            if (useAi) {
                BeautyModule.getObserver()?.prepare(activity, EditFeature.AI_ENHANCE)
            } else {
                if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                    FeatureEvents.setStartTime(System.currentTimeMillis())
                }
                AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.finish()
            }
        }

        /**
         * Sends the generate click, then a choose-style event with an empty option and style fixed
         * to "enhance".
         */
        override fun recordError(screen: String) {
            FeatureEvents.trackGenClick(screen)
            FeatureEvents.trackChooseStyle("", "enhance", screen)
        }
        /**
         * Sends only the back-click-style event.
         */
        override fun clearPending() { FeatureEvents.trackBackClickStyle() }
        override fun recordDuration(
            status: String,
            failReason: String,
            durationMs: Long
        ) {
            // Feature and style are both fixed to "enhance" before the generate_result event reads
            // them from FeatureEvents. option is sent empty.
            FeatureEvents.addFeature("enhance")
            FeatureEvents.addStyle("enhance")
            EventDispatcher.dispatchPairs(
                "generate_result",
                "feature_name" to FeatureEvents.getFeatureName(),
                "sdk_version" to BeautyModule.getSdkVersionProvider().sdkVersion,
                "option" to "",
                "style" to FeatureEvents.joinStyles(),
                "status" to status,
                "failed_reason" to failReason,
                "time_to_action" to durationMs,
                "time_to_solution" to TimingTracker.instance.elapsedSince("generate_result_time_to_solution")
            )
        }
    }

    // synevan: ActivityCallbacks
    private class SynevanFlowHandler : ActivityCallbacks {
        override fun showFeature(
            currentPath: String?,
            originImage: String?,
            activityRef: WeakReference<Activity>,
            styleList: String,
            sdkVersion: String,
            useAi: Boolean
        ) {
            // Follows the same apply path as enhance, with the key "synevan" and
            // EditFeature.AI_EXPAND. Here the plain branch passes no completion lambda to
            // openAllFeatureActivity, so no trackAllFeatureViewStyle call is attached.
            FeatureEvents.addFeature("synevan")
            activityRef.get()?.let { activity ->
                FeatureEvents.trackApplyClick("synevan")
                FeatureEvents.setStartTime(System.currentTimeMillis())
                currentPath?.let { ImagePrefs.currentImage = it }

                if (useAi) {
                    BeautyModule.getObserver()?.onApply(activity, currentPath ?: originImage ?: "", originImage ?: "", feature = EditFeature.AI_EXPAND)
                } else {
                    BeautyModule.getBeautyRepository().openAllFeatureActivity(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, styleList)
                }
                activity.finish()
            }
        }

        override fun logEvent(
            status: String,
            failReason: String,
            duration: Long,
            style: String?
        ) {
            FeatureEvents.addFeature("synevan")
            // A null style adds nothing, so the style field carries only what FeatureEvents
            // already holds.
            style?.let { FeatureEvents.addStyle(it) }
            EventDispatcher.dispatchPairs(
                "generate_result",
                "feature_name" to FeatureEvents.getFeatureName(),
                "sdk_version" to BeautyModule.getSdkVersionProvider().sdkVersion,
                "option" to "",
                "style" to FeatureEvents.joinStyles(),
                "status" to status,
                "failed_reason" to failReason,
                "time_to_action" to duration,
                "time_to_solution" to TimingTracker.instance.elapsedSince("generate_result_time_to_solution")
            )
        }

        /**
         * With useAi, the observer is prepared for AI_EXPAND and the screen stays open. Otherwise
         * the conditional start-time reset runs, the app returns to AllFeatureActivity and this
         * screen is finished.
         */
        override fun showInterstitial(activity: Activity, originImage: String, pathAfterGen: String?, useAi: Boolean) {
            if (useAi) {
                BeautyModule.getObserver()?.prepare(activity, EditFeature.AI_EXPAND)
            } else {
                if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                    FeatureEvents.setStartTime(System.currentTimeMillis())
                }
                AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.finish()
            }
        }

        /**
         * Generate click first, then choose-style with an empty option.
         */
        override fun recordAction(screen: String, style: String) {
            FeatureEvents.trackGenClick(screen)
            FeatureEvents.trackChooseStyle("", style, screen)
        }
        /**
         * Sends only the back-click-style event.
         */
        override fun onCancel() { FeatureEvents.trackBackClickStyle() }
        /**
         * Same return path as the enhance handler: a null originImage skips the back-style event
         * and the start-time reset, but navigation still happens.
         */
        override fun onPopupShown(originImage: String?, activityRef: WeakReference<Activity>) {
            activityRef.get()?.let { activity ->
                originImage?.let {
                    FeatureEvents.trackBackStyle()
                    if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                        FeatureEvents.setStartTime(System.currentTimeMillis())
                    }
                }
                AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, showAd = true) { FeatureEvents.trackAllFeatureViewStyle() }
            }
        }
    }

    // fitting: EventTracker
    private class FittingFlowHandler : EventTracker {
        override fun trackTimedEvent(
            status: String,
            option: String,
            failReason: String,
            style: String?,
            duration: Long
        ) {
            // Apart from the beautify report, this is the only generate_result here whose option
            // comes from joinOptions instead of an empty string. The option is added first so that
            // it is included.
            FeatureEvents.addFeature("fitting")
            style?.let { FeatureEvents.addStyle(it) }
            FeatureEvents.addOption(option)
            EventDispatcher.dispatchPairs(
                "generate_result",
                "feature_name" to FeatureEvents.getFeatureName(),
                "sdk_version" to BeautyModule.getSdkVersionProvider().sdkVersion,
                "option" to FeatureEvents.joinOptions(),
                "style" to FeatureEvents.joinStyles(),
                "status" to status,
                "failed_reason" to failReason,
                "time_to_action" to duration,
                "time_to_solution" to TimingTracker.instance.elapsedSince("generate_result_time_to_solution")
            )
        }

        /**
         * Takes a plain Activity rather than a WeakReference, so there is no cleared-reference
         * case. The start-time reset is conditional, and the screen is finished after launch.
         */
        override fun trackScreen(activity: Activity, pathOrigin: String, pathAfterGenerated: String) {
            if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                FeatureEvents.setStartTime(System.currentTimeMillis())
            }
            AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) { FeatureEvents.trackAllFeatureViewStyle() }
            activity.finish()
        }

        override fun trackEvent(activity: WeakReference<Activity>, pathAfterGenerated: String, pathOrigin: String, optionType: String, styleList: String) {
            // Feature and the whole styleList are added before the activity check. With a live
            // activity, ImagePrefs always gets pathAfterGenerated, and this path does not call
            // finish().
            FeatureEvents.addFeature("fitting")
            FeatureEvents.addStyle(styleList)
            activity.get()?.let { currentActivity ->
                FeatureEvents.trackApplyClick("fitting")
                FeatureEvents.setStartTime(System.currentTimeMillis())
                ImagePrefs.currentImage = pathAfterGenerated
                AllFeatureActivity.launch(currentActivity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, styleList) { FeatureEvents.trackAllFeatureViewStyle() }
            }
        }

        /**
         * Here the choose-style event, carrying the real option, is sent before the generate
         * click. The other handlers send them in the reverse order.
         */
        override fun trackError(screen: String, option: String, style: String) {
            FeatureEvents.trackChooseStyle(option, style, screen)
            FeatureEvents.trackGenClick(screen)
        }
        /**
         * The back-style event and the start-time reset run only with a live activity. Unlike
         * several other return handlers, there is no originImage guard here.
         */
        override fun trackImpression(activity: WeakReference<Activity>, pathOrigin: String) {
            activity.get()?.let { currentActivity ->
                FeatureEvents.trackBackStyle()
                if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                    FeatureEvents.setStartTime(System.currentTimeMillis())
                }
                AllFeatureActivity.launch(currentActivity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, showAd = true) { FeatureEvents.trackAllFeatureViewStyle() }
            }
        }

        /**
         * Sends only the back-click-style event.
         */
        override fun flush() { FeatureEvents.trackBackClickStyle() }
    }

    // remove: ScreenEventTracker
    private class RemoveFlowHandler : ScreenEventTracker {
        override fun logAdShown(
            pathImageAfterGen: String,
            pathOriginal: String,
            activity: WeakReference<Activity>,
            option: String,
            style: String,
            sdkVersion: String,
            timestamp: Long,
            useAi: Boolean
        ) {
            // The feature is added before the activity check. pathImageAfterGen is non-null, so a
            // live activity always overwrites ImagePrefs with it. With useAi, the observer gets
            // that path plus pathOriginal for AI_REMOVE.
            FeatureEvents.addFeature("remove")
            activity.get()?.let { currentActivity ->
                FeatureEvents.trackApplyClick("remove")
                FeatureEvents.setStartTime(System.currentTimeMillis())
                ImagePrefs.currentImage = pathImageAfterGen

                if (useAi) {
                    BeautyModule.getObserver()?.onApply(currentActivity, pathImageAfterGen, pathOriginal, feature = EditFeature.AI_REMOVE)
                } else {
                    // The single style string is passed where the other handlers pass a styleList.
                    BeautyModule.getBeautyRepository().openAllFeatureActivity(currentActivity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, style) { FeatureEvents.trackAllFeatureViewStyle() }
                }
                currentActivity.finish()
            }
        }

        override fun logEventWithValue(
            status: String,
            failReason: String,
            duration: Long,
            style: String?
        ) {
            // Adds the style, when present, before the feature, which is the reverse of the other
            // handlers' order. Both calls come before the event that reads them.
            style?.let { FeatureEvents.addStyle(it) }
            FeatureEvents.addFeature("remove")
            EventDispatcher.dispatchPairs(
                "generate_result",
                "feature_name" to FeatureEvents.getFeatureName(),
                "sdk_version" to BeautyModule.getSdkVersionProvider().sdkVersion,
                "option" to "",
                "style" to FeatureEvents.joinStyles(),
                "status" to status,
                "failed_reason" to failReason,
                "time_to_action" to duration,
                "time_to_solution" to TimingTracker.instance.elapsedSince("generate_result_time_to_solution")
            )
        }

        /**
         * A null originImage skips the back-style event and the start-time reset, but the app
         * still returns to AllFeatureActivity with showAd = true.
         */
        override fun logScreenView(originImage: String?, activity: WeakReference<Activity>) {
            activity.get()?.let { currentActivity ->
                originImage?.let {
                    FeatureEvents.trackBackStyle()
                    if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                        FeatureEvents.setStartTime(System.currentTimeMillis())
                    }
                }
                AllFeatureActivity.launch(currentActivity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, showAd = true) { FeatureEvents.trackAllFeatureViewStyle() }
            }
        }

        /**
         * Generate click first, then choose-style with an empty option.
         */
        override fun logUserProperty(screen: String, style: String) {
            FeatureEvents.trackGenClick(screen)
            FeatureEvents.trackChooseStyle("", style, screen)
        }

        override fun flush() { FeatureEvents.trackBackClickStyle() }
        /**
         * Unlike the matching enhance and synevan methods, this one takes a WeakReference and does
         * nothing when the reference is cleared. The AI branch does not finish the screen.
         */
        override fun logAdLoaded(pathOriginal: String, activity: WeakReference<Activity>, useAi: Boolean) {
            activity.get()?.let { currentActivity ->
                if (useAi) {
                    BeautyModule.getObserver()?.prepare(currentActivity, EditFeature.AI_REMOVE)
                } else {
                    if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                        FeatureEvents.setStartTime(System.currentTimeMillis())
                    }
                    AllFeatureActivity.launch(currentActivity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    currentActivity.finish()
                }
            }
        }
    }

    // restore: RestoreFlowCallbacks
    private class RestoreFlowHandler : RestoreFlowCallbacks {
        override fun onRestoreGenerate(
            currentPath: String?,
            originImage: String?,
            weakActivity: WeakReference<Activity>,
            feature: String,
            optionType: String,
            styleList: String
        ) {
            // Restore has no AI branch. With a live activity it stores a non-null currentPath,
            // opens the all-feature screen through the repository and finishes. The feature is
            // added even without one.
            FeatureEvents.addFeature("restore")
            weakActivity.get()?.let { activity ->
                FeatureEvents.trackApplyClick("restore")
                FeatureEvents.setStartTime(System.currentTimeMillis())
                currentPath?.let { ImagePrefs.currentImage = it }

                BeautyModule.getBeautyRepository().openAllFeatureActivity(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, styleList) { FeatureEvents.trackAllFeatureViewStyle() }
                activity.finish()
            }
        }

        override fun onRestoreApply(weakActivity: WeakReference<Activity>) {
            // The start time is reset before the activity check, so it can change even when the
            // reference is cleared and no navigation follows.
            if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                FeatureEvents.setStartTime(System.currentTimeMillis())
            }
            weakActivity.get()?.let { activity ->
                AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.finish()
            }
        }

        override fun onRestoreResult(status: String, failReason: String, duration: Long) {
            // Feature and style are both "restore", and option is empty. time_to_solution reads
            // the mark that onRestoreScreen sets.
            FeatureEvents.addFeature("restore")
            FeatureEvents.addStyle("restore")
            EventDispatcher.dispatchPairs(
                "generate_result",
                "feature_name" to FeatureEvents.getFeatureName(),
                "sdk_version" to BeautyModule.getSdkVersionProvider().sdkVersion,
                "option" to "",
                "style" to FeatureEvents.joinStyles(),
                "status" to status,
                "failed_reason" to failReason,
                "time_to_action" to duration,
                "time_to_solution" to TimingTracker.instance.elapsedSince("generate_result_time_to_solution")
            )
        }

        override fun onRestoreScreen() {
            // Screen and style are both "restore", with an empty option.
            FeatureEvents.trackGenClick("restore")
            FeatureEvents.trackChooseStyle("", "restore", "restore")
            // This is the only markStart for generate_result_time_to_solution in this object.
            // Every generate_result here except the template's reads that key through
            // elapsedSince.
            TimingTracker.instance.markStart("generate_result_time_to_solution")
        }

        /**
         * Sends only the back-click-style event.
         */
        override fun onRestoreCancel() { FeatureEvents.trackBackClickStyle() }
        override fun onRestoreReturn(originImage: String?, weakActivity: WeakReference<Activity>) {
            // A null originImage skips the back-style event and the start-time reset; the return
            // to AllFeatureActivity with showAd = true still happens.
            weakActivity.get()?.let { activity ->
                originImage?.let {
                    FeatureEvents.trackBackStyle()
                    if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                        FeatureEvents.setStartTime(System.currentTimeMillis())
                    }
                }
                AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, showAd = true) { FeatureEvents.trackAllFeatureViewStyle() }
            }
        }
    }

    // beauty_template: AppBridge
    private class TemplateFlowHandler : AppBridge {
        override fun openLink(activity: WeakReference<Activity>, originImage: String, pathAfterGen: String?) {
            // Return after generation: the start time is reset unless opened from all features,
            // the app goes back to AllFeatureActivity without the ad flag, then this screen is
            // finished.
            activity.get()?.let { currentActivity ->
                if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                    FeatureEvents.setStartTime(System.currentTimeMillis())
                }
                AllFeatureActivity.launch(currentActivity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                currentActivity.finish()
            }
        }

        override fun showDialog(originImage: String?, activity: WeakReference<Activity>) {
            // Same return shape as the other flows: the originImage guard controls only the
            // logging and the start-time reset, not the navigation.
            activity.get()?.let { currentActivity ->
                originImage?.let {
                    FeatureEvents.trackBackStyle()
                    if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                        FeatureEvents.setStartTime(System.currentTimeMillis())
                    }
                }
                AllFeatureActivity.launch(currentActivity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, showAd = true) { FeatureEvents.trackAllFeatureViewStyle() }
            }
        }

        override fun trackTiming(
            status: String,
            failReason: String,
            duration: Long,
            solutionTime: Long,
            styleList: String
        ) {
            // time_to_solution is the solutionTime passed in, not a TimingTracker reading, so this
            // event does not depend on the restore mark.
            FeatureEvents.addFeature("beauty_template")
            FeatureEvents.addStyle(styleList)
            EventDispatcher.dispatchPairs(
                "generate_result",
                "feature_name" to FeatureEvents.getFeatureName(),
                "sdk_version" to BeautyModule.getSdkVersionProvider().sdkVersion,
                "option" to "",
                "style" to FeatureEvents.joinStyles(),
                "status" to status,
                "failed_reason" to failReason,
                "time_to_action" to duration,
                "time_to_solution" to solutionTime
            )
        }

        /**
         * Sends only the back-click-style event.
         */
        override fun clearSession() { FeatureEvents.trackBackClickStyle() }
        override fun reportError(currentPath: String?, originImage: String?, activity: WeakReference<Activity>, feature: String, optionType: String, styleList: String) {
            // Apply path for beauty_template, with no AI branch. The feature is added before the
            // activity check, the image is stored only when currentPath is non-null, and the
            // screen is finished after the repository opens the all-feature screen.
            FeatureEvents.addFeature("beauty_template")
            activity.get()?.let { currentActivity ->
                FeatureEvents.trackApplyClick("beauty_template")
                FeatureEvents.setStartTime(System.currentTimeMillis())
                currentPath?.let { ImagePrefs.currentImage = it }
                BeautyModule.getBeautyRepository().openAllFeatureActivity(currentActivity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, styleList) { FeatureEvents.trackAllFeatureViewStyle() }
                currentActivity.finish()
            }
        }

        override fun logEvent(screen: String, style: String) {
            // Generate click first, then choose-style with an empty option.
            FeatureEvents.trackGenClick(screen)
            FeatureEvents.trackChooseStyle("", style, screen)
        }
    }

    // beautify: BeautyFlowCallbacks
    fun createFeatureHandle(): BeautyFlowCallbacks =
        PhotoPickerBuilder().apply {
            // featureName.orEmpty() turns a null name into an empty string before it is added.
            // sdkVersion comes from the callback rather than from the provider used elsewhere.
            // option uses joinOptions, to which setOnStyleSelected adds.
            setOnReport { featureName, sdkVersion, option, style, status, failReason, duration ->
                FeatureEvents.addFeature(featureName.orEmpty())

                EventDispatcher.dispatchPairs(
                    "generate_result",
                    "feature_name" to FeatureEvents.getFeatureName(),
                    "sdk_version" to sdkVersion,
                    "option" to FeatureEvents.joinOptions(),
                    "style" to FeatureEvents.joinStyles(),
                    "status" to status,
                    "failed_reason" to failReason,
                    "time_to_action" to duration,
                    "time_to_solution" to TimingTracker.instance.elapsedSince("generate_result_time_to_solution")
                )
            }
            // Acts only when context is an Activity; any other context gets no events, no image
            // update and no editor launch. Otherwise it sends share click and share view, stores
            // imagePath, opens the editor on it and finishes.
            setOnEvent { imagePath, context ->
                if (context is Activity) {
                    FeatureEvents.trackShareClick()
                    FeatureEvents.trackShareView()

                    ImagePrefs.currentImage = imagePath
                    BeautyModule.getEditorRepository().launch(context, imagePath, 0)
                    context.finish()
                }
            }
            // Sends the change-photo click and view events; nothing else.
            setOnReady {
                FeatureEvents.trackChangePhotoClick()
                FeatureEvents.trackChangePhotoView()
            }
            // Same shape as setOnEvent, but sends share view and download click before storing the
            // path and opening the editor.
            setOnInit { context, path ->
                if (context is Activity) {
                    FeatureEvents.trackShareView()
                    FeatureEvents.trackDownloadClick()

                    ImagePrefs.currentImage = path
                    BeautyModule.getEditorRepository().launch(context, path, 0)
                    context.finish()
                }
            }
            // Logs back-option and an apply click for "beautify". nextAction is called with the
            // checked flag before the activity is finished.
            setOnPermissionCheck { activity, checked, nextAction ->
                FeatureEvents.trackBackOption()
                FeatureEvents.trackApplyClick("beautify")
                nextAction(checked)
                activity.finish()
            }
            // The start time is reset unconditionally here, unlike the return paths that check
            // featureOpenKey. A null currentImage leaves ImagePrefs as it was, and the activity is
            // not finished.
            setOnMessage { activity, currentImage ->
                currentImage?.let { ImagePrefs.currentImage = it }

                FeatureEvents.setStartTime(System.currentTimeMillis())
                AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, showAd = true)
            }
            // Adds feature, style and option first, then sends the generate click and a
            // choose-style event that carries the real option.
            setOnStyleSelected { screen, option, style ->
                FeatureEvents.addFeature("beautify")
                FeatureEvents.addStyle(style)
                FeatureEvents.addOption(option)

                FeatureEvents.trackGenClick(screen)
                FeatureEvents.trackChooseStyle(option, style, screen)
            }
            setOnChangePhoto { activityResultLauncher, context -> }
            // Sends only the back-click-style event.
            setOnCancel { FeatureEvents.trackBackClickStyle() }
            // Retry sends the download event.
            setOnRetry { FeatureEvents.trackDownload() }
            // Sends a style_view event with source "option" and the option name, using the feature
            // name FeatureEvents holds at that moment.
            setOnOptionSelected { option ->
                EventDispatcher.dispatchPairs(
                    "style_view",
                    "feature_name" to FeatureEvents.getFeatureName(),
                    "sdk_version" to BeautyModule.getSdkVersionProvider().sdkVersion,
                    "source" to "option",
                    "option_name" to option
                )
            }
            // Skip sends the back-click-option event.
            setOnSkip { FeatureEvents.trackBackClickOption() }
            // Order: back-style event, conditional start-time reset, launch, finish, then
            // nextAction. nextAction therefore runs after this screen has been asked to finish.
            setOnNavigate { activity, pathImageOrigin, nextAction ->
                FeatureEvents.trackBackStyle()
                if (AnalyticsSettings.featureOpenKey != "KEY_FEATURE_OPEN_ALL") {
                    FeatureEvents.setStartTime(System.currentTimeMillis())
                }
                AllFeatureActivity.launch(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.finish()
                nextAction()
            }
            // Unlike setOnNavigate, this opens no screen and resets no start time. It logs
            // back-option and back-style, runs nextAction, then finishes.
            setOnWarning { activity, checked, nextAction ->
                FeatureEvents.trackBackOption()
                FeatureEvents.trackBackStyle()
                nextAction()
                activity.finish()
            }
            setOnDone { }
        }.build()
}
