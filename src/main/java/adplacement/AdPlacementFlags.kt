package adplacement

import android.app.Activity
import app.ads2.preloadAd
import app.nativeads.NativeAdRepository
import app.remoteconfig5.RemoteFlags

/** Whether template 1's second language screen shows its native ad, and its preload. */
object AdPlacementFlags {
    fun isLanguage2AdEnabled(): Boolean = RemoteFlags.isShow202Lfo2Native

    fun preloadLanguage2Ad(activity: Activity) {
        if (isLanguage2AdEnabled()) NativeAdRepository.getInstance().preloadAd(activity, AdPreloadConfigs.language2Config())
    }
}
