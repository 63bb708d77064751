/*
 * Contract for storing remote config and for opening the art style screen for an image, category
 * and style.
 */
package app.zalvilor

import android.app.Activity

interface ArtNavigator {
    fun applyRemoteConfig(remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig)
    fun launchArtStyle(
        context: Activity,
        pathImageOrigin: String?,
        isSingleFeature: Boolean,
        idCategory: String,
        idStyle: String
    )
}
