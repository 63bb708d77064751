/*
 * Starts the enhance edit screen with the image path and gallery flag as intent extras, and passes
 * remote config to the app container's request factory.
 */
package enhance.bridge

import android.app.Activity
import android.content.Intent
import com.elrino.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.container.AppContainer

class EnhanceNavigatorImpl : EnhanceNavigator {
    override fun openEnhanceEdit(context: Activity, pathImageOrigin: String?, isFromGallery: Boolean) {
        context.startActivity(Intent(context, EnhanceEditActivity::class.java).apply {
            // Extras are keyed by plain strings, so the edit screen must read exactly these names.
            putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", pathImageOrigin)
            putExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", isFromGallery)
        })
    }

    override fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        AppContainer.serviceRegistry.requestFactory.addConfigUpdateListener(remoteConfig)
    }
}
