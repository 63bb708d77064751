/*
 * Navigation contract for the beautify feature: passes fetched remote config on and opens the
 * template screen for an image path.
 */
package app.navigation3

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface BeautifyNavigator {
    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig)
    fun openBeautifyTemplate(context: Activity, pathImage: String?)
}
