/*
 * Reads remote flags and NativeAdRepository to decide whether LFO2 native preloads are on, and
 * which one to start during LFO1. The flag checks are plain reads. preloadNativeDupAtLfo1 is a
 * suspend function because it may wait for the floor-2 result before deciding on the all-price
 * fallback.
 */
package app.evmetix

import android.app.Activity
import app.ads2.preloadAd
import app.config5.RemoteConfigHolder
import app.nativead.NativeAdRepository

/**
 * Utilities for Native LFO operations.
 */
object MelreVanUtils {
    
    /**
     * Whether any LFO2 native preload (2floor or all price) is enabled.
     */
    fun isLfoPreloadEnabled(): Boolean {
        return isLfo2FloorEnabled() || RemoteConfigHolder.config.isMelreVan2AllPriceEnabled
    }

    fun isLfo2FloorEnabled(): Boolean {
        return RemoteConfigHolder.config.isMelreVan2FloorEnabled ||
            RemoteConfigHolder.config.isMelreVan2Floor1Enabled ||
            RemoteConfigHolder.config.isMelreVan2Floor2Enabled
    }

    /**
     * True only when the repository returns a non-empty list of stored ads for the key.
     */
    fun hasPreloadedAd(preloadKey: String): Boolean {
        return NativeAdRepository.getInstance().getPreloadedAds(preloadKey).isNotEmpty()
    }

    suspend fun preloadNativeDupAtLfo1(activity: Activity) {
        val hasFloor1Native = hasPreloadedAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") ||
                hasPreloadedAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
        if (hasFloor1Native) {
            return
        }

        // With both all-price and floor-2 on, floor 2 is tried first and the call suspends until
        // its result arrives. The all-price unit is preloaded only when no native ad came back,
        // and a null result also counts as no ad.
        if (RemoteConfigHolder.config.isMelreVan2AllPriceEnabled && RemoteConfigHolder.config.isMelreVan2Floor2Enabled) {
            preloadFloor2Native(activity)
            val hasFloor2Native = NativeAdRepository.getInstance()
                .awaitPreloadResult("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")?.nativeAd != null
            if (!hasFloor2Native) {
                preloadFloor1Native(activity)
            }
            return
        }

        if (RemoteConfigHolder.config.isMelreVan2AllPriceEnabled && !RemoteConfigHolder.config.isMelreVan2Floor2Enabled) {
            preloadFloor1Native(activity)
            return
        }

        // With both flags off, nothing is preloaded.
        if (!RemoteConfigHolder.config.isMelreVan2AllPriceEnabled && RemoteConfigHolder.config.isMelreVan2Floor2Enabled) {
            preloadFloor2Native(activity)
        }
    }

    /**
     * Preloads the all-price config, position 3 under PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE.
     */
    private fun preloadFloor1Native(activity: Activity) {
        preloadAd(
            NativeAdRepository.getInstance(),
            activity,
            MelreVanConfigFactory.createAllPriceConfig()
        )
    }

    private fun preloadFloor2Native(activity: Activity) {
        preloadAd(
            NativeAdRepository.getInstance(),
            activity,
            MelreVanConfigFactory.createLfo2Floor2Config()
        )
    }
}
