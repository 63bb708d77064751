package app.navigation3

import android.app.Activity
import com.google.firebase.remoteconfig.a_2

/**
 * Entry points into the beautify template screen and its remote configuration.
 */
interface BeautifyNavigator {
    fun applyRemoteConfig(remoteConfig: a_2)
    fun openBeautifyTemplate(context: Activity, pathImage: String?)
}
