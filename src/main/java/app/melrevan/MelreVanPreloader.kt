/*
 * Holds the preload keys for the LFO1 and LFO2 native slots and decides which of their ad units to
 * preload into NativeAdRepository. Theme flags from ThemeHolder.defaultTheme decide which floors
 * and all-price units are enabled, and repository lookups report whether a key already has an ad
 * or is loading one. The suspend methods preload a floor, suspend until its result arrives, and
 * only then may fall back to the all-price unit, so they must run in a coroutine. Params for each
 * key come from MelreVanAdUnits.
 */
package app.melrevan

import android.app.Activity
import app.ads2.preloadAd
import app.adsconfig.ThemeHolder
import app.nativeads.NativeAdRepository
import com.ads.control.helper.adnative.params.NativeResult

object MelreVanPreloader {

    /**
     * Each value equals its name; these strings are the keys passed to every NativeAdRepository
     * lookup and preload here.
     */
    const val PRELOAD_KEY_NATIVE_LFO1_2FLOOR = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR"
    const val PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE = "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE"
    const val PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1 = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1"
    const val PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2 = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2"
    const val PRELOAD_KEY_NATIVE_LFO2_2FLOOR = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR"
    const val PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1 = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
    const val PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2 = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2"
    const val PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE = "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE"

    /**
     * Feeds keepAlive of the merged LFO1 params in MelreVanAdUnits.
     */
    fun isLfo1Active(): Boolean =
        isLfo1FloorEnabled() || ThemeHolder.defaultTheme.showLfo1NativeEnabled

    fun isLfo1FloorEnabled(): Boolean =
        ThemeHolder.defaultTheme.showLfo1NativeHighEnabled ||
            ThemeHolder.defaultTheme.showLfo1NativeHigh1Enabled ||
            ThemeHolder.defaultTheme.showLfo1NativeHigh2Enabled

    fun isLfo2Active(): Boolean =
        isLfo2FloorEnabled() || ThemeHolder.defaultTheme.showLfo2NativeEnabled

    fun isLfo2FloorEnabled(): Boolean =
        ThemeHolder.defaultTheme.showLfo2NativeHighEnabled ||
            ThemeHolder.defaultTheme.showLfo2NativeHigh1Enabled ||
            ThemeHolder.defaultTheme.showLfo2NativeHigh2Enabled

    /**
     * Looks only at ads already in the repository's preloaded list, so a key that is still loading
     * gives false here, unlike isPreloadKeyAvailable.
     */
    fun hasPreloadedAd(preloadKey: String): Boolean =
        NativeAdRepository.getInstance().getPreloadedAds(preloadKey).isNotEmpty()

    fun hasAnyLfo1Floor(): Boolean =
        isPreloadKeyAvailable(PRELOAD_KEY_NATIVE_LFO1_2FLOOR) ||
            isPreloadKeyAvailable(PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1) ||
            isPreloadKeyAvailable(PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2)

    /**
     * A key counts as available while still preloading, or once getNativeAd returns a non-null ad
     * for it.
     */
    fun isPreloadKeyAvailable(preloadKey: String): Boolean =
        NativeAdRepository.getInstance().isPreloading(preloadKey) ||
            NativeAdRepository.getInstance().getNativeAd(preloadKey) != null

    private fun preloadConfigForKey(activity: Activity, preloadKey: String) {
        NativeAdRepository.getInstance().preloadAd(activity, MelreVanAdUnits.configForPreloadKey(preloadKey))
    }

    private fun preloadLfo2Floor2(activity: Activity) {
        NativeAdRepository.getInstance().preloadAd(activity, MelreVanAdUnits.buildLfo2Floor2())
    }

    private fun preloadLfo2AllPrice(activity: Activity) {
        NativeAdRepository.getInstance().preloadAd(activity, MelreVanAdUnits.buildLfo2AllPrice())
    }

    /**
     * Each key is mapped through configForPreloadKey, and that config's keepAlive acts as its
     * enabled flag. With both on, the primary is preloaded and awaited, and the fallback is
     * preloaded only if no native ad came back. With one on, only that one is preloaded, without
     * waiting; with neither on, nothing loads.
     */
    suspend fun preloadLF01NativeDoubleIds(activity: Activity, primaryKey: String, fallbackKey: String) {
        val primary = MelreVanAdUnits.configForPreloadKey(primaryKey)
        val fallback = MelreVanAdUnits.configForPreloadKey(fallbackKey)

        when {
            primary.keepAlive && !fallback.keepAlive -> {
                preloadConfigForKey(activity, primaryKey)
            }
            primary.keepAlive && fallback.keepAlive -> {
                preloadConfigForKey(activity, primaryKey)
                val result = NativeAdRepository.getInstance().awaitAd(primaryKey) as NativeResult.Loaded?
                if (result?.nativeAd == null) {
                    preloadConfigForKey(activity, fallbackKey)
                }
            }
            !primary.keepAlive && fallback.keepAlive -> {
                preloadConfigForKey(activity, fallbackKey)
            }
            else -> return
        }
    }

    fun preloadLfo2FloorIfEnabled(activity: Activity) {
        if (ThemeHolder.defaultTheme.showLfo2NativeHighEnabled) {
            NativeAdRepository.getInstance().preloadAd(activity, MelreVanAdUnits.buildLfo2Floor())
        }
    }

    /**
     * Skips floor 1 once the base LFO2 floor already holds a preloaded ad.
     */
    fun preloadLfo2Floor1IfEnabled(activity: Activity) {
        if (hasPreloadedAd(PRELOAD_KEY_NATIVE_LFO2_2FLOOR)) return
        if (ThemeHolder.defaultTheme.showLfo2NativeHigh1Enabled) {
            NativeAdRepository.getInstance().preloadAd(activity, MelreVanAdUnits.buildLfo2Floor1())
        }
    }

    /**
     * Returns early if either higher LFO2 floor already holds an ad. With both flags on, floor 2
     * is awaited and all-price is loaded only when floor 2 yields no ad; with neither flag on, no
     * branch matches and nothing loads.
     */
    suspend fun preloadNativeDupAtLFO1(activity: Activity) {
        val hasFloor = hasPreloadedAd(PRELOAD_KEY_NATIVE_LFO2_2FLOOR)
        val hasFloor1 = hasPreloadedAd(PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1)
        if (hasFloor || hasFloor1) {
            return
        }

        val allPriceEnabled = ThemeHolder.defaultTheme.showLfo2NativeEnabled
        val floorEnabled = ThemeHolder.defaultTheme.showLfo2NativeHigh2Enabled

        when {
            allPriceEnabled && floorEnabled -> {
                preloadLfo2Floor2(activity)
                val result = NativeAdRepository.getInstance().awaitAd(PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2) as NativeResult.Loaded?
                if (result?.nativeAd == null) {
                    preloadLfo2AllPrice(activity)
                }
            }
            allPriceEnabled && !floorEnabled -> preloadLfo2AllPrice(activity)
            !allPriceEnabled && floorEnabled -> preloadLfo2Floor2(activity)
        }
    }
}
