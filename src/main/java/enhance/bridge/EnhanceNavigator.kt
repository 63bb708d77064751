package enhance.bridge

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as a_2

interface EnhanceNavigator {
    fun openEnhanceEdit(context: Activity, pathImageOrigin: String?, isFromGallery: Boolean)

    /**
     * a_2 is handed over as is; the caller decides when it is fresh enough to apply.
     */
    fun applyRemoteConfig(remoteConfig: a_2)
}
