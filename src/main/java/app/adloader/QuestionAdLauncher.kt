/*
 * Starts one preload for a question screen by passing QuestionNativePreloader's request to
 * preloadAd with the shared NativeAdRepository.
 */
package app.adloader

import android.app.Activity
import app.ads2.preloadAd
import app.nativeads.NativeAdRepository

object QuestionAdLauncher {

    fun showQuestion1(activity: Activity) {
        preloadAd(
            NativeAdRepository.getInstance(), activity,
            QuestionNativePreloader.buildQuestion1Request()
        )
    }

    fun showQuestion2(activity: Activity) {
        preloadAd(
            NativeAdRepository.getInstance(), activity,
            QuestionNativePreloader.buildQuestion2Request()
        )
    }
}
