package utils

import adrequest.AdPreloadRequestSingle
import android.app.Activity
import app.nativeads.NativeAdRepository

/**
 * The splash preloads the native ads of the screens it may open next, each under its screen's key.
 */
object PreloadHelper {
    fun preloadDeepLinkContent(activity: Activity) = preload(activity, "native_deeplink")

    fun preloadLanguageContent(activity: Activity) = preload(activity, "native_language")

    fun preloadOnboardingContent(activity: Activity) = preload(activity, "native_onboarding")

    private fun preload(activity: Activity, key: String) {
        NativeAdRepository.getInstance()
            .preload(key, activity, AdPreloadRequestSingle("ca-app-pub-0000000000000000/0000000000", 0))
    }
}
