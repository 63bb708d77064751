/*
 * Implements AppNavigator by launching ExpandEditActivity, passing isPortrait as its
 * isSingleFeature flag, and by forwarding fetched remote config to the settings service held in
 * AppContainer.
 */
package app.navigation2

import android.app.Activity
import app.di2.AppContainer
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class AppNavigatorImpl : AppNavigator {

    override fun openExpandEditor(
        context: Activity,
        path: String?,
        isPortrait: Boolean
    ) {
        ExpandEditActivity.start(
            context = context,
            originPath = path,
            isSingleFeature = isPortrait
        )
    }

    override fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        AppContainer.services.settings.applyRemoteConfig(remoteConfig)
    }
}
