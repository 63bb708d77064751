package splash2

import admanager.NativeAdManager
import admodel.AdError
import admodel.NativeAd
import adsdk.AdCallback
import android.content.Context
import app.ads2.AdUnitId
import app.ads2.resumeIfActive
import kotlinx.coroutines.suspendCancellableCoroutine
import nativead.AdRequestBuilder

/**
 * The splash's full-screen native ad: loaded with the unit (its highest-priority id) and the
 * layout it is shown in; null when no ad loads.
 */
object NativeSplashFullScreenUtils {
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
