/*
 * Implements FeatureNavigator by forwarding remote config to the AI module's prompt repository. It
 * opens EraseActivity with the image path and the single-feature flag passed as intent extras.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import app.di.DiContainer
import com.elrino.beauty_full.common.removeobject.internal.ui.screen.EraseActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class DefaultFeatureNavigator : FeatureNavigator {

    override fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        DiContainer.aiModule.promptRepository.applyConfig(remoteConfig)
    }

    override fun openEraseScreen(context: Activity, pathImage: String, isSingleFeature: Boolean) {
        context.startActivity(
            Intent(context, EraseActivity::class.java).apply {
                // These key strings must match the ones EraseActivity reads back; note that the
                // two keys differ in letter case.
                putExtra("key_bundle_path_image_origin", pathImage)
                putExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", isSingleFeature)
            }
        )
    }
}
