package app.navigation2

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Opens the expand editor and applies remote config. */
interface AppNavigator {
    /**
     * path may be null. It is passed through unchanged to the editor.
     */
    fun openExpandEditor(context: Activity, path: String?, isPortrait: Boolean)
    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig)
}
