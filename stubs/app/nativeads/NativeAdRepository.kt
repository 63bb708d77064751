// Stand-in: the native ad preload store of the maker's ad SDK (not served). No native ad ever
// loads: a load or preload fails at once (on the main thread, right after the call) and leaves
// nothing cached under its key.
package app.nativeads

import admanager.NativeAdManager
import admodel.AdError
import admodel.NativeAd
import adrequest.AdPreloadRequest
import adsdk.AdCallback
import android.app.Activity
import android.util.Log
import com.ads.control.helper.adnative.params.NativeResult
import nativead.AdRequestBuilder

class NativeAdRepository private constructor() {
    private val holders = HashMap<String, NativeAdHolder>()

    fun preload(key: String, activity: Activity, request: AdPreloadRequest) {
        Log.d("NativeAdRepository", "KEY[$key] preload $request failed: ad network unavailable")
    }

    /** Loads [count] ads for [key]; the slot's listeners hear the failure. */
    fun load(key: String, activity: Activity, config: AdRequestBuilder, count: Int) {
        val holder = NativeAdHolder(config)
        holders[key] = holder
        NativeAdManager.instance.loadAd(config, object : AdCallback() {
            override fun onAdFailedToLoad(error: AdError?) {
                holder.listeners?.forEach { it.onAdFailedToLoad(error) }
            }
        })
    }

    fun getHolder(key: String): NativeAdHolder? = holders[key]

    /** The loaded ad kept under the key; none ever loads here. */
    fun getNativeAd(key: String): NativeAd? = holders[key]?.loaded

    fun adConfig(key: String): AdRequestBuilder? = holders[key]?.config

    /** No preload runs on past its call here, so no key is ever still loading. */
    fun isPreloading(key: String): Boolean = false

    fun getPreloadedAds(key: String): List<NativeAd> = listOfNotNull(getNativeAd(key))

    /** Returns once the key's preload has ended, which every preload here has, at once. */
    suspend fun awaitPreloadCompleted(key: String) = Unit

    /** Waits for the key's preload; every load has already failed, so there is no ad to hand. */
    suspend fun awaitAd(key: String): NativeResult? = null

    companion object {
        private val instance = NativeAdRepository()

        @JvmStatic
        fun getInstance(): NativeAdRepository = instance
    }
}
