// Stand-in: the native ad store of the maker's ad SDK (not served), by request. Observing a request
// loads it through the stand-in loader, where no ad ever loads: the flow reports loading, then the
// failure, and getLoaded never finds an ad.
package app.ads.nativead

import admanager.NativeAdManager
import admodel.AdError
import admodel.NativeAd
import adevent.AdEventCallback
import adsdk.AdCallback
import com.ads.control.helper.adnative.params.NativeResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import nativead.AdRequestBuilder

class NativeAdRepository private constructor() {
    private val loaded = HashMap<AdRequestBuilder, NativeResult.Loaded>()

    fun getLoaded(request: AdRequestBuilder): NativeResult.Loaded? = loaded[request]

    fun observe(request: AdRequestBuilder): Flow<NativeAdEvent>? = callbackFlow {
        trySend(NativeAdEvent.NativeAdLoading)
        NativeAdManager.instance.loadAd(request, object : AdCallback() {
            override fun onNativeAdLoaded(ad: NativeAd) {
                loaded[request] = NativeResult.Loaded(0, ad, AdEventCallback())
                trySend(NativeAdEvent.NativeAdLoaded)
                close()
            }

            override fun onAdFailedToLoad(error: AdError?) {
                trySend(NativeAdEvent.NativeAdFailed)
                close()
            }
        })
        awaitClose()
    }

    companion object {
        val instance = NativeAdRepository()
    }
}
