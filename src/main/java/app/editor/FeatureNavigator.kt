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
        requestCode: Int,
        from: String = "",
        showAd: Boolean = true,
        onFinish: () -> Unit = {},
    )

    /**
     * Opens the screen for [feature] from [activity], with [fallbackType] passed alongside.
     */
    fun openFeature(activity: Activity,fallbackType: String, feature: EditFeature)

    fun openFeatureWithFlag(activity: Activity,fallbackType: String, feature: EditFeature, condition: Boolean)

    /**
     * Takes the same inputs as openFeatureWithFlag, plus [noteCta] and [accessToken].
     */
    fun openFeatureWithParams(
        activity: Activity,
        fallbackType: String,
        feature: EditFeature,
        condition: Boolean,
        noteCta: String,
        accessToken: String
    )

    fun openFeatureByType(activity: Activity,feature: EditFeature, path: String, isNewTask: Boolean)

    /**
     * Applies the given Firebase Remote Config.
     */
    fun applyRemoteConfig(config: FirebaseRemoteConfig)
}
