/*
 * Saves remote config to the file store in DiContainer's repositories. Starts VslArtActivity with
 * the image path, feature flag, category and style packed into an EditAlleDorArg.
 */
package app.zalvilor

import android.app.Activity
import app.art.generate.EditAlleDorArg
import app.di5.DiContainer
import com.elrino.art.internal.ui.activity.VslArtActivity

class ArtNavigatorImpl : ArtNavigator {
    override fun applyRemoteConfig(remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig) {
        DiContainer.repositories.fileStore.save(remoteConfig)
    }

    override fun launchArtStyle(
        context: Activity,
        pathImageOrigin: String?,
        isSingleFeature: Boolean,
        idCategory: String,
        idStyle: String
    ) {
        // A null or empty image path does nothing, so no screen opens.
        if (!pathImageOrigin.isNullOrEmpty()) {
            EditAlleDorArg(
                pathImageOrigin= pathImageOrigin,
                isSingleFeature= isSingleFeature,
                idCategory= idCategory,
                idStyle= idStyle
            ).also {
                VslArtActivity.start(context, it)
            }
        }
    }
}
