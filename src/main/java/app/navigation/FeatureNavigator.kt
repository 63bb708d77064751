/*
 * Declares opening the erase screen for an image path, and applying Firebase remote config to
 * feature code.
 */
package app.navigation

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface FeatureNavigator {
    fun openEraseScreen(
        context: Activity,
        pathImage: String,
        isSingleFeature: Boolean
    )
    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig)
}
