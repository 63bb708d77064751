package enhance.bridge

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface EnhanceNavigator {
    fun openEnhanceEdit(context: Activity, pathImageOrigin: String?, isFromGallery: Boolean)

    /**
     * FirebaseRemoteConfig is handed over as is; the caller decides when it is fresh enough to apply.
     */
    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig)
}
