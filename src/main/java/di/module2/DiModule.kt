/*
 * Registers the editor host's navigation and version interfaces in Koin and supplies their
 * implementations, so callers that resolve ActivityLauncher, SdkVersionProvider or
 * FeatureNavigator get the private classes below. FeatureRouter does most of the work. openFeature
 * records the choose_feature analytics event for a selected EditFeature. openFeatureWithFlag and
 * openFeatureWithParams reset the open key and image prefs, then launch an editor. Every launch
 * passes AiFeatureGate first; a disabled feature, or any feature other than AI_ART reached with
 * style ids, falls back to the all-features screen.
 */
package di.module2

import android.app.Activity
import app.editor.ActivityLauncher
import app.editor.FeatureNavigator
import app.sdk.SdkVersionProvider
import app.ai2.EditFeature
import app.beautify.BeautyModule
import app.core.VslBeautyModule
import app.ads.store.AiFeatureGate
import app.ads.store.ImagePrefs
import app.ads.store.KoinStarter
import app.analytics7.EventTimer
import analytics9.EventDispatcher
import analytics9.FeatureEvents
import analytics9.AnalyticsSettings
import analytics9.TimingTracker
import app.remoteconfig2.RemoteConfigApplier
import config.AppInfo
import app.makeup.MakeupModule
import app.restore.RestoreModule
import app.ralleza.LanvoTorEnhanceEntry
import app.vsl.entry.LanvoTorExpandEntry
import app.fitting.EditFittingArg
import app.fitting.config.EntryPointArg
import app.fitting.config.FittingSdk
import art.VslArt
import feature.clothes.ClothesModule
import ui.Category
import lanvotor.LanvoTor
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.beauty_full.internal.ui.activity.share.ShareActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each single is created on first resolution and then reused; bind also registers it under the
 * named interface, which is the type consumers ask for.
 */
val module: Module = module {
    single { ShareNavigator() } bind ActivityLauncher::class
    single { SdkVersionProviderImpl() } bind SdkVersionProvider::class
    single { FeatureRouter() } bind FeatureNavigator::class
}

/**
 * Passes the activity, image path and intent flags to ShareActivity.launch unchanged.
 */
private class ShareNavigator : ActivityLauncher {
    override fun launch(activity: Activity, imagePath: String?, flags: Int) {
        ShareActivity.launch(activity, imagePath, flags)
    }
}

private class SdkVersionProviderImpl : SdkVersionProvider {
    /**
     * A fixed string, set once when the singleton is created.
     */
    override val sdkVersion: String = "1.2.1-alpha08"
}

private class FeatureRouter : FeatureNavigator {
    /**
     * Makes only timer and analytics calls and launches no screen; navigation goes through
     * openFeatureWithFlag, openFeatureWithParams and openFeatureByType.
     */
    override fun openFeature(activity: Activity, path: String, feature: EditFeature) {
        // Every feature except BEAUTIFY starts the choose_style mark on both timers, AI_ART
        // included, even though AI_ART dispatches no event below.
        if (feature != EditFeature.BEAUTIFY) {
            EventTimer.getInstance().markStart("choose_style")
            TimingTracker.instance.markStart("choose_style")
        }
        when (feature) {
            EditFeature.BEAUTIFY -> {
                // BEAUTIFY starts a choose_option mark on EventTimer only, and after dispatching
                // it stores the wall-clock start time in FeatureEvents.
                EventTimer.getInstance().markStart("choose_option")
                // time_to_action is read from the choose_feature mark on TimingTracker, a mark
                // this class never starts itself.
                EventDispatcher.dispatchPairs(
                    "choose_feature",
                    "feature_name" to "beautify",
                    "sdk_version" to VslBeautyModule.getSdkVersionProvider().sdkVersion,
                    "time_to_action" to TimingTracker.instance
                        .elapsedSince("choose_feature"),
                )
                FeatureEvents.setStartTime(System.currentTimeMillis())
            }
            EditFeature.OUT_FIT -> {
                // OUT_FIT is the only branch whose sdk_version comes from ClothesModule.sdkInfo;
                // HAIRSTYLE opens the clothes editor too but reports VslBeautyModule's version.
                EventDispatcher.dispatchPairs(
                    "choose_feature",
                    "feature_name" to "outfit",
                    "sdk_version" to ClothesModule.sdkInfo.sdkVersion,
                    "time_to_action" to TimingTracker.instance
                        .elapsedSince("choose_feature"),
                )
            }
            EditFeature.AI_ENHANCE -> {
                EventDispatcher.dispatchPairs(
                    "choose_feature",
                    "feature_name" to "enhance",
                    "sdk_version" to VslBeautyModule.getSdkVersionProvider().sdkVersion,
                    "time_to_action" to TimingTracker.instance
                        .elapsedSince("choose_feature"),
                )
            }
            EditFeature.AI_EXPAND -> {
                // feature_name strings do not follow the enum names: AI_EXPAND reports synevan and
                // AI_ENHANCE reports enhance, so match reports by these strings.
                EventDispatcher.dispatchPairs(
                    "choose_feature",
                    "feature_name" to "synevan",
                    "sdk_version" to VslBeautyModule.getSdkVersionProvider().sdkVersion,
                    "time_to_action" to TimingTracker.instance
                        .elapsedSince("choose_feature"),
                )
            }
            EditFeature.AI_REMOVE -> {
                EventDispatcher.dispatchPairs(
                    "choose_feature",
                    "feature_name" to "remove",
                    "sdk_version" to VslBeautyModule.getSdkVersionProvider().sdkVersion,
                    "time_to_action" to TimingTracker.instance
                        .elapsedSince("choose_feature"),
                )
            }
            EditFeature.HAIRSTYLE -> {
                EventDispatcher.dispatchPairs(
                    "choose_feature",
                    "feature_name" to "hair",
                    "sdk_version" to VslBeautyModule.getSdkVersionProvider().sdkVersion,
                    "time_to_action" to TimingTracker.instance
                        .elapsedSince("choose_feature"),
                )
            }
            EditFeature.AI_FITTING -> {
                EventDispatcher.dispatchPairs(
                    "choose_feature",
                    "feature_name" to "fitting",
                    "sdk_version" to VslBeautyModule.getSdkVersionProvider().sdkVersion,
                    "time_to_action" to TimingTracker.instance
                        .elapsedSince("choose_feature"),
                )
            }
            EditFeature.MAKEUP -> {
                EventDispatcher.dispatchPairs(
                    "choose_feature",
                    "feature_name" to "makeup",
                    "sdk_version" to VslBeautyModule.getSdkVersionProvider().sdkVersion,
                    "time_to_action" to TimingTracker.instance
                        .elapsedSince("choose_feature"),
                )
            }
            EditFeature.RESTORE -> {
                EventDispatcher.dispatchPairs(
                    "choose_feature",
                    "feature_name" to "restore",
                    "sdk_version" to VslBeautyModule.getSdkVersionProvider().sdkVersion,
                    "time_to_action" to TimingTracker.instance
                        .elapsedSince("choose_feature"),
                )
            }
            // AI_ART sends no choose_feature event.
            EditFeature.AI_ART -> {}
        }
    }

    override fun openFeatureWithFlag(activity: Activity, path: String, feature: EditFeature, isNewTask: Boolean) {
        FeatureEvents.trackNextClick()
        // BEAUTIFY sets the open key to KEY_FEATURE_OPEN_BEAUTIFY. Any other feature logs a
        // select_photo style view and overwrites the key with an empty string, so a key left over
        // from an earlier beautify open does not carry over.
        val featureKey = if (feature == EditFeature.BEAUTIFY) {
            "KEY_FEATURE_OPEN_BEAUTIFY"
        } else {
            FeatureEvents.trackStyleView("select_photo")
            ""
        }
        AnalyticsSettings.featureOpenKey = featureKey
        // These prefs are written before the gate check, so they hold the new path even when the
        // user is sent to the fallback screen.
        ImagePrefs.originalImage = path
        ImagePrefs.currentImage = ""
        openFeatureByType(activity, feature, path, isNewTask)
    }

    /**
     * Same preamble as openFeatureWithFlag, but navigation goes through navigateWithStyle, where
     * only AI_ART uses the category and style ids.
     */
    override fun openFeatureWithParams(
        activity: Activity,
        path: String,
        feature: EditFeature,
        isNewTask: Boolean,
        idCategory: String,
        idStyle: String,
    ) {
        FeatureEvents.trackNextClick()
        val featureKey = if (feature == EditFeature.BEAUTIFY) {
            "KEY_FEATURE_OPEN_BEAUTIFY"
        } else {
            FeatureEvents.trackStyleView("select_photo")
            ""
        }
        AnalyticsSettings.featureOpenKey = featureKey
        ImagePrefs.originalImage = path
        ImagePrefs.currentImage = ""
        navigateWithStyle(activity, feature, path, isNewTask, idCategory, idStyle)
    }

    override fun openFeatureByType(activity: Activity, feature: EditFeature, path: String, isNewTask: Boolean) {
        // A feature that AiFeatureGate reports as disabled never reaches its editor and opens the
        // all-features screen instead.
        if (!AiFeatureGate.isCategoryEnabled(feature)) {
            navigateFallback(activity, path)
            return
        }
        when (feature) {
            // isNewTask reaches only AI_ENHANCE, AI_EXPAND, AI_REMOVE and AI_ART; the other
            // editors are opened without it.
            EditFeature.BEAUTIFY -> BeautyModule.openBeautyEditor(activity, path)
            // OUT_FIT and HAIRSTYLE share the clothes editor and differ only in the Category
            // passed.
            EditFeature.OUT_FIT -> ClothesModule.openClothesEditor(activity, path, Category.OUTFIT)
            EditFeature.AI_ENHANCE -> LanvoTorEnhanceEntry.getModule().openEnhanceEdit(activity, path, isNewTask)
            EditFeature.AI_EXPAND -> LanvoTorExpandEntry.createCore().openExpandEditor(activity, path, isNewTask)
            EditFeature.AI_REMOVE -> LanvoTor.createActionHandler().openEraseScreen(activity, path, isNewTask)
            EditFeature.HAIRSTYLE -> ClothesModule.openClothesEditor(activity, path, Category.HAIR)
            // The language comes from the AppInfo resolved through KoinStarter at call time.
            EditFeature.AI_FITTING -> FittingSdk.openEditFittings(
                activity,
                EditFittingArg(path),
                EntryPointArg(KoinStarter.get<AppInfo>().language),
            )
            EditFeature.MAKEUP -> MakeupModule.getEntry().openEditor(activity, path)
            EditFeature.RESTORE -> RestoreModule.getEntry().openEditor(activity, path)
            // Opened here with empty category and style ids; navigateWithStyle is the path that
            // passes real ids.
            EditFeature.AI_ART -> VslArt.createRepository().launchArtStyle(activity, path, isNewTask, "", "")
        }
    }

    override fun openAllFeatureActivity(
        activity: Activity,
        flags: Int,
        styleList: String,
        showAd: Boolean,
        onTrack: () -> Unit,
    ) {
        // onTrack is handed to AllFeatureActivity as its onTrackEvent callback.
        AllFeatureActivity.launch(activity, flags, styleList, onTrackEvent = onTrack)
    }

    override fun applyRemoteConfig(config: FirebaseRemoteConfig) {
        // Resolves the RemoteConfigApplier from KoinStarter on each call and hands it the whole
        // config.
        KoinStarter.get<RemoteConfigApplier>().applyRemoteConfig(config)
    }

    /**
     * Resets image prefs the same way the open methods do. It then shows the all-features screen
     * with flags 0 and an empty style list.
     */
    fun navigateFallback(activity: Activity, path: String) {
        FeatureEvents.trackNextClick()
        ImagePrefs.originalImage = path
        ImagePrefs.currentImage = ""
        openAllFeatureActivity(activity, flags = 0, styleList = "")
    }

    /**
     * Example: enabled AI_ART with ids c1 and s2 launches the art style screen with c1 and s2. An
     * enabled MAKEUP call with the same ids lands on the all-features screen, and the ids are
     * dropped.
     */
    fun navigateWithStyle(
        activity: Activity,
        type: EditFeature,
        path: String,
        isNewTask: Boolean,
        idCategory: String,
        idStyle: String,
    ) {
        // Same gate as openFeatureByType. Whichever way it falls back, navigateFallback runs
        // trackNextClick and the image pref reset again after openFeatureWithParams has already
        // done them.
        if (!AiFeatureGate.isCategoryEnabled(type)) {
            navigateFallback(activity, path)
            return
        }
        if (type == EditFeature.AI_ART) {
            VslArt.createRepository().launchArtStyle(activity, path, isNewTask, idCategory, idStyle)
        } else {
            navigateFallback(activity, path)
        }
    }
}
