/*
 * Builds and sends the editing flow's analytics events, each through EventDispatcher with the SDK
 * version attached and, for most, a feature name read from preferences. A session gathers
 * lowercase feature, option and style names in three sets through the add functions. trackDownload
 * joins these sets with '|' and reports the time elapsed since setStartTime, so setStartTime and
 * the adds should come before it, and clearSelections empties the sets for the next session.
 * trackChooseStyle takes its elapsed time from TimingTracker under the key choose_style instead.
 */
package analytics9

import app.core.VslBeautyModule
import core.injection.ServiceLocator
import app.beautify.prefs2.BeautifyPreferences

/**
 * Holds the state of a single editing session and exposes functions
 * for every analytics event. All events are dispatched through [EventDispatcher].
 */
object FeatureEvents {
    
    /**
     * Epoch millis set by setStartTime and read only by trackDownload; if it is never set it stays
     * 0, so time_to_action equals the current epoch time.
     */
    private var startTime: Long = 0
    /**
     * Read once when the object is first initialised, so every event reports the same version.
     */
    private val sdkVersion = VslBeautyModule.getSdkVersionProvider().sdkVersion
    private val settingsLazy = ServiceLocator.lazyInject<BeautifyPreferences>(BeautifyPreferences::class.java)
    /**
     * Each getFeatureName call goes through this getter to reach the injected preferences.
     */
    private val settings get() = settingsLazy.value
    /**
     * Selections are kept as sets, so repeated adds of the same lowercased name are recorded once;
     * mutableSetOf keeps insertion order for the later joins.
     */
    private val selectedFeatures = mutableSetOf<String>()
    private val selectedOptions = mutableSetOf<String>()
    private val selectedStyles = mutableSetOf<String>()

    // ─── Click Events ─────────────────────────────────────────────────────────

    fun trackBackClickOption() = EventDispatcher.dispatch(
        "back_click",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "screen" to "option")
    )

    /**
     * Click events label the current screen under the key screen, whereas the view and back events
     * below use source.
     */
    fun trackBackClickStyle() = EventDispatcher.dispatch(
        "back_click",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "screen" to "style")
    )

    fun trackNextClick() = EventDispatcher.dispatch(
        "next_click",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "screen" to "select_photo")
    )

    /**
     * Unlike most events here, the feature name comes from the argument rather than from stored
     * preferences.
     */
    fun trackGenClick(screen: String) = EventDispatcher.dispatch(
        "gen_click",
        hashMapOf("feature_name" to screen, "sdk_version" to sdkVersion, "screen" to "style")
    )

    fun trackApplyClick(value: String) = EventDispatcher.dispatch(
        "apply_click",
        hashMapOf("feature_name" to value, "sdk_version" to sdkVersion, "screen" to "style")
    )

    fun trackShareClick() = EventDispatcher.dispatch(
        "share_click",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "screen" to "option")
    )

    fun trackDownloadClick() = EventDispatcher.dispatch(
        "download_click",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "screen" to "option")
    )

    fun trackChangePhotoClick() = EventDispatcher.dispatch(
        "change_photo_click",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "screen" to "option")
    )

    // ─── View Events ──────────────────────────────────────────────────────────

    fun trackShareView() = EventDispatcher.dispatch(
        "share_view",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "source" to "option")
    )

    fun trackChangePhotoView() = EventDispatcher.dispatch(
        "change_photo_view",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "source" to "option")
    )

    fun trackOptionViewStyle() = EventDispatcher.dispatch(
        "option_view",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "source" to "style")
    )

    fun trackOptionViewAllFeature() = EventDispatcher.dispatch(
        "option_view",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "source" to "all_feature")
    )

    /**
     * The source is supplied by the caller here, unlike the other view events.
     */
    fun trackStyleView(source: String) = EventDispatcher.dispatch(
        "style_view",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "source" to source, "option_name" to "")
    )

    fun trackAllFeatureViewOption() = EventDispatcher.dispatch(
        "all_feature_view",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "source" to "option")
    )

    fun trackAllFeatureViewShare() = EventDispatcher.dispatch(
        "all_feature_view",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "source" to "share")
    )

    fun trackAllFeatureViewStyle() = EventDispatcher.dispatch(
        "all_feature_view",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "source" to "style")
    )

    // ─── Back Events ──────────────────────────────────────────────────────────

    fun trackBackOption() = EventDispatcher.dispatch(
        "back",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "source" to "option")
    )

    fun trackBackStyle() = EventDispatcher.dispatch(
        "back",
        hashMapOf("feature_name" to getFeatureName(), "sdk_version" to sdkVersion, "source" to "style")
    )

    // ─── Choice / Download Events ─────────────────────────────────────────────

    fun trackChooseStyle(option: String, style: String, featureName: String) = EventDispatcher.dispatch(
        "choose_style",
        hashMapOf(
            "feature_name" to featureName,
            "style" to style,
            "option" to option,
            "time_to_action" to TimingTracker.instance.elapsedSince("choose_style"),
            "sdk_version" to sdkVersion
        )
    )

    /**
     * If features are added as Hair then Eyes, feature_name is hair|eyes; an empty set yields an
     * empty string, and time_to_action is now minus startTime.
     */
    fun trackDownload() = EventDispatcher.dispatch(
        "download",
        hashMapOf(
            "feature_name" to joinFeatures(),
            "sdk_version" to sdkVersion,
            "option" to joinOptions(),
            "style" to joinStyles(),
            "time_to_action" to (System.currentTimeMillis() - startTime)
        )
    )

    // ─── Feature Selection Helpers ────────────────────────────────────────────

    fun addFeature(feature: String) {
        // Lowercasing makes Hair and hair the same entry.
        selectedFeatures.add(feature.lowercase())
    }

    fun addOption(option: String) {
        selectedOptions.add(option.lowercase())
    }

    fun addStyle(style: String) {
        selectedStyles.add(style.lowercase())
    }

    /**
     * Items are joined in the order they were first added.
     */
    fun joinFeatures() = selectedFeatures.joinToString("|")

    fun joinOptions() = selectedOptions.joinToString("|")

    fun joinStyles() = selectedStyles.joinToString("|")

    // ─── Preferences Accessor ─────────────────────────────────────────────────

    fun getFeatureName(): String? =
        settings.preferences.getString("feature_name", "")

    // ─── Session Reset ────────────────────────────────────────────────────────

    fun clearSelections() {
        // Only the selections are reset; startTime keeps its value until setStartTime is called
        // again.
        selectedFeatures.clear()
        selectedOptions.clear()
        selectedStyles.clear()
    }

    fun setStartTime(timestamp: Long) {
        startTime = timestamp
    }
}
