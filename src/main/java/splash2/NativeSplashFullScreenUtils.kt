package splash2

import admanager.NativeAdManager
import admodel.AdError
import admodel.NativeAd
import adsdk.AdCallback
import android.content.Context
import app.ads2.AdUnitId
import app.ads2.resumeIfActive
import app.adsconfig.ThemeHolder
import app.firstopen.template4.Template4Sdk
import support.AdUnitFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import nativead.AdRequestBuilder

/**
 * The splash's full-screen native ad: loaded with the unit (its highest-priority id) and the
 * layout it is shown in; null when no ad loads.
 */
object NativeSplashFullScreenUtils {
    /** The preload key the full-screen native splash is loaded under. */
    fun getPlacementKey(): String = "PRELOAD_KEY_NATIVE_SPLASH_FULL_SCR"

    /**
     * The full-screen native splash's ids: the high floor and the high-1 floor when their remote
     * flags are on, then the last (all-price) id; null when the config holds no id.
     */
    fun getNativeSplashConfig(): AdUnitId? {
        val ids = Template4Sdk.config.splashConfig.nativeAdFullScreenConfig?.nativeAdIds.orEmpty()
        val theme = ThemeHolder.defaultTheme
        val units = mutableListOf<String>()
        if (theme.showSplashONativeHighEnabled) ids.getOrNull(0)?.let { units.add(it) }
        if (theme.showSplashONativeHigh1Enabled) ids.getOrNull(1)?.let { units.add(it) }
        units.add(ids.lastOrNull() ?: return null)
        return AdUnitFactory.createAdUnit(*units.toTypedArray())
    }

    suspend fun loadNativeAdFullScreen(context: Context, adUnitId: AdUnitId, layoutRedId: Int): NativeAd? {
        val id = when (adUnitId) {
            is AdUnitId.AdUnitIdSingle -> adUnitId.adUnitId
            is AdUnitId.AdUnitIdDouble -> adUnitId.adUnitIdHighPriority
            is AdUnitId.AdUnitIdTriple -> adUnitId.adUnitIdHighPriority
        }
        return suspendCancellableCoroutine { continuation ->
            NativeAdManager.instance.loadAd(AdRequestBuilder(id, true, true, layoutRedId), object : AdCallback() {
                override fun onNativeAdLoaded(ad: NativeAd) {
                    continuation.resumeIfActive(ad)
                }

                override fun onAdFailedToLoad(error: AdError) {
                    continuation.resumeIfActive(null)
                }
            })
        }
    }
}
