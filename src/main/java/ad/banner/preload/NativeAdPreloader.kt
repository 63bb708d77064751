/*
 * Process-wide registry that maps each preload key to one BannerNordaZoExecutor. preloadAd does
 * nothing when the app reports a purchase or PreloadFlags denies preloading. Otherwise it creates
 * or reuses the key's executor and starts a batch of bufferSize loads on it, and getPreloadedAd
 * later hands that executor to callers.
 */
package ad.banner.preload

import ad.condition.PreloadFlags
import billing.AppConfig
import android.app.Activity
import android.content.Context
import android.util.Log
import ads.banner.strategy.BannerLoadStrategy

class NativeAdPreloader {

    companion object {
        @Volatile
        private var instance: NativeAdPreloader? = null
        fun getInstance(): NativeAdPreloader {
            // Creation happens under the lock, so concurrent first calls still produce a single
            // instance.
            return synchronized(this) {
                instance ?: NativeAdPreloader().also { instance = it }
            }
        }
    }

    private val cache = hashMapOf<String, BannerNordaZoExecutor>()

    private fun canRequestLoad(context: Context): Boolean {
        if (AppConfig.getInstance().isPurchased()) return false
        return PreloadFlags.canPreload(context)
    }

    fun getPreloadedAd(keyPreload: String): BannerNordaZoExecutor? {
        return cache[keyPreload]
    }

    fun preloadAd(preloadKey: String, activity: Activity, bannerLoadStrategy: BannerLoadStrategy, bufferSize: Int) {
        if (!canRequestLoad(activity)) {
            Log.d("NativeNordaZo", "Do not preload because canRequestLoad = false")
            return
        }

        // Repeated calls with the same key share one executor, so their batches line up behind
        // each other.
        val preloadExecutor = cache[preloadKey] ?: BannerNordaZoExecutor(preloadKey)
        cache[preloadKey] = preloadExecutor
        preloadExecutor.startPreload(activity, bannerLoadStrategy, bufferSize)
    }
}
