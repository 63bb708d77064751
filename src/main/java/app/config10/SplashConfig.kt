/*
 * Groups splash ad ids with optional native ad setups and a full-screen layout.
 */
package app.config10

data class SplashConfig(
    val banner: List<String>,
    val nativeAdConfig: NativeAdConfig?,
    val interstitialAd: List<String>,
    val nativeAdFullScreenConfig: NativeAdConfig?,
    val layoutNativeFullScreen: Int?
)
