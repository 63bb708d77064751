/*
 * Loads native ads per string key and publishes their load states through a shared flow.
 * loadNativeAd builds a request, starts the load with a callback bound to the key, emits Loading,
 * caches the request and records it. The callback later emits Failed or Loaded. Each emission is a
 * map holding that single key, so it replaces the replayed map rather than merging with other
 * keys.
 */
package nativead

import adsdk.AdCallback
import adevent.AdEventCallback
import admanager.NativeAdManager
import admodel.AdError as AdError2
import admodel.NativeAd
import android.content.Context
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.params.NativeAdLoadState
import doublead.AdRequestBuilderDouble
import kotlinx.coroutines.flow.MutableSharedFlow

object NativeAdRepository {

    /**
     * With replay 1 only the latest map is kept, and removeNativeAd reads it back as its starting
     * point.
     */
    val adsFlow: MutableSharedFlow<Map<String, NativeAdLoadState>> = MutableSharedFlow(replay = 1)

    private val adCache = HashMap<String, AdRequestBuilder>()

    /**
     * This is the same map object as adCache, so it shows later additions.
     */
    val adCacheView: Map<String, AdRequestBuilder> = adCache

    private fun buildAdConfig(nativeConfig: NativeConfig): AdRequestBuilder {
        // When both flags are on, the request uses both ids. Otherwise it uses one id: allPriceId
        // if isShowNative is on, else highFloorId. Calls from loadNativeAd always have
        // isShowNative on, so on this branch they always get allPriceId.
        return if (nativeConfig.isShowHighFloor && nativeConfig.isShowNative) {
            AdRequestBuilderDouble(
                nativeConfig.highFloorId,
                nativeConfig.allPriceId,
                true,
                true,
                nativeConfig.nativeLayout,
            )
        } else {
            AdRequestBuilder(
                adId = if (nativeConfig.isShowNative) nativeConfig.allPriceId else nativeConfig.highFloorId,
                nativeConfig.isShowNative || nativeConfig.isShowHighFloor,
                keepFullScreen = true,
                nativeLayout = nativeConfig.nativeLayout,
            )
        }
    }

    fun loadNativeAd(context: Context, nativeConfig: NativeConfig, keyNative: String) {
        // Disabled configs emit nothing and cache nothing, so the key keeps whatever state the
        // flow last replayed.
        if (!nativeConfig.isShowNative)
            return
        val adConfig = buildAdConfig(nativeConfig)
        NativeAdManager.instance.loadAd(
            adConfig,
            NativeAdLoadCallback(keyNative)
        )
        adsFlow.tryEmit(mapOf(keyNative to NativeAdLoadState.Loading))
        NativeAdManager.instance.cacheAd(context, adConfig)
        adCache[keyNative] = adConfig
    }

    fun removeNativeAd(keyNative: String) {
        val previousList = adsFlow.replayCache.firstOrNull()

        // When nothing has been replayed yet, or the map is empty, there is nothing to remove and
        // no emission happens.
        if (previousList.isNullOrEmpty()) return

        val newList = previousList.toMutableMap()

        newList.remove(keyNative)

        // Emits the copy even when the key was absent, which re-publishes the same entries.
        adsFlow.tryEmit(newList)
    }

    class NativeAdLoadCallback(
        private val keyNative: String
    ) : AdCallback() {
        override fun onAdFailedToLoad(adError: AdError2?) {
            super.onAdFailedToLoad(adError)
            adsFlow.tryEmit(mapOf(keyNative to NativeAdLoadState.Failed))
        }

        override fun onNativeAdLoaded(ad: NativeAd) {
            super.onNativeAdLoaded(ad)
            adsFlow.tryEmit(mapOf(keyNative to NativeAdLoadState.Loaded(NativeResult.Loaded(0, ad, AdEventCallback()))))
        }
    }
}
