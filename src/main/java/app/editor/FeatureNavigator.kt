package app.editor

import android.app.Activity
import app.ai2.EditFeature
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Navigation abstraction used to open feature screens.
 */
interface FeatureNavigator {
    /**
     * Opens the all-features activity.
     */
    fun openAllFeatureActivity(
        activity: Activity,
        flags: Int,
        styleList: String = "",
        showAd: Boolean = true,
        onTrack: () -> Unit = {},
    )

    /**
     * Opens the screen for [feature] from [activity], with [path] passed alongside.
     */
    fun openFeature(activity: Activity,path: String, feature: EditFeature)

    fun openFeatureWithFlag(activity: Activity,path: String, feature: EditFeature, isNewTask: Boolean)

    /**
     * Takes the same inputs as openFeatureWithFlag, plus [idCategory] and [idStyle].
     */
    fun openFeatureWithParams(
        activity: Activity,
        path: String,
        feature: EditFeature,
        isNewTask: Boolean,
        idCategory: String,
        idStyle: String
    )

    fun openFeatureByType(activity: Activity,feature: EditFeature, path: String, isNewTask: Boolean)

    /**
     * Applies the given Firebase Remote Config.
     */
    fun applyRemoteConfig(config: FirebaseRemoteConfig)
}
