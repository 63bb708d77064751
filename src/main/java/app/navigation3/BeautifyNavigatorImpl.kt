/*
 * Implements the beautify navigator. It forwards fetched remote config to the core services'
 * remote data source and starts BeautifyTemplateActivity.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import app.di6.DIContainer
import com.elrino.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class BeautifyNavigatorImpl: BeautifyNavigator {
    override fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        DIContainer.coreServices.remoteDataSource.onRemoteConfigFetched(remoteConfig)
    }

    override fun openBeautifyTemplate(context: Activity, pathImage: String?) {
        val intent = Intent(context, BeautifyTemplateActivity::class.java).apply {
            // The receiving screen can only find the path under this exact key; a null path is put
            // as a null extra.
            putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", pathImage)
        }
        context.startActivity(intent)
    }
}
