/*
 * Turns the language-screen native ad settings into NordaZoParams for two slots, LFO1 and LFO2,
 * each with three floor units and one all-price unit. The resolve methods pick a floor by first
 * asking MelreVanPreloader whether a floor key holds a preloaded ad, then asking
 * NativeAdRepository whether one is still preloading. The merge methods then combine that floor
 * with the all-price unit into an AdUnitIdDouble when theme flags allow. Every builder reads
 * Template4Sdk config and ThemeHolder.defaultTheme on each call, so results follow the current
 * values.
 */
package app.melrevan

import app.ads2.AdUnitId
import app.nordazo.NordaZoParams
import app.adsconfig.ThemeHolder
import app.firstopen.template4.Template4Sdk
import app.nativeads.NativeAdRepository
import support.AdUnitFactory

/**
 * Builds NordaZoParams for the LFO1 and LFO2 native slots. Floors use ad ids at indexes 0, 1 and
 * 2, so each id list needs at least three entries or the lookup throws. With four LFO1 ids, the
 * all-price id is index 3; with exactly three, it is the same id as floor 2.
 */
object MelreVanAdUnits {

    /**
     * The adUnitId may hold two ids, while slot index and preload key come from the chosen floor,
     * or from the all-price unit when no floor was found. For example, if only FLOOR_1 has a
     * preloaded ad and showLfo1NativeEnabled is true, the result pairs nativeAdIds[1] with the
     * last id under key PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1. keepAlive is true if any floor flag or
     * the all-price flag is on.
     */
    fun resolveLfo1Config(): NordaZoParams {
        // A floor that already holds a preloaded ad wins over one that is only being preloaded
        val primary = when {
            MelreVanPreloader.hasPreloadedAd(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO1_2FLOOR) -> buildLfo1Floor()
            MelreVanPreloader.hasPreloadedAd(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1) -> buildLfo1Floor1()
            MelreVanPreloader.hasPreloadedAd(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2) -> buildLfo1Floor2()
            else -> resolveLfo1Floor()
        }
        // Built on every call, because merging may pair its id with the floor id and it supplies
        // slot and key when primary is null.
        val fallback = buildLfo1AllPrice()

        val mergedUnitId = mergeLfo1AdUnits(primary, fallback)
        return NordaZoParams(
            adUnitId = mergedUnitId,
            slotIndex = primary?.slotIndex ?: fallback.slotIndex,
            autoLoad = true,
            preloadKey = primary?.preloadKey ?: fallback.preloadKey,
            keepAlive = MelreVanPreloader.isLfo1Active()
        )
    }

    /**
     * Maps a preload key back to the params that use it; any key that is not an LFO1 floor key,
     * LFO2 keys included, falls through to the LFO1 all-price params.
     */
    fun configForPreloadKey(key: String): NordaZoParams = when (key) {
        MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO1_2FLOOR -> buildLfo1Floor()
        MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1 -> buildLfo1Floor1()
        MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2 -> buildLfo1Floor2()
        else -> buildLfo1AllPrice()
    }

    /**
     * Second pass when no floor holds a ready ad: picks the first floor whose key is still
     * preloading, in order floor, floor 1, floor 2; null means none is in flight.
     */
    private fun resolveLfo1Floor(): NordaZoParams? = when {
        NativeAdRepository.getInstance().isPreloading(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO1_2FLOOR) -> buildLfo1Floor()
        NativeAdRepository.getInstance().isPreloading(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1) -> buildLfo1Floor1()
        NativeAdRepository.getInstance().isPreloading(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2) -> buildLfo1Floor2()
        else -> null
    }

    // Pairs the floor unit with the all-price unit when the all-price unit is enabled
    private fun mergeLfo1AdUnits(primary: NordaZoParams?, fallback: NordaZoParams): AdUnitId =
        when {
            // With a floor chosen, the all-price id is added as a second id only when its theme
            // flag is on; otherwise the floor's unit is returned unchanged. Both casts require the
            // builders' units to be AdUnitIdSingle.
            primary != null ->
                if (ThemeHolder.defaultTheme.showLfo1NativeEnabled) {
                    AdUnitId.AdUnitIdDouble(
                        (primary.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                        (fallback.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                    )
                } else {
                    primary.adUnitId
                }
            // No floor is ready or in flight: if any floor flag is on, the index 0 floor id is
            // paired with the all-price id whatever the all-price flag says, even when only floor
            // 1 or floor 2 is enabled.
            MelreVanPreloader.isLfo1FloorEnabled() ->
                AdUnitId.AdUnitIdDouble(
                    (buildLfo1Floor().adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (fallback.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            else -> fallback.adUnitId
        }

    /**
     * keepAlive follows showLfo1NativeEnabled, which preloadLF01NativeDoubleIds reads through
     * configForPreloadKey to decide whether this unit is preloaded.
     */
    private fun buildLfo1AllPrice(): NordaZoParams {
        val nativeAdConfig = Template4Sdk.config.languageConfig.nativeAd1
        return NordaZoParams(
            adUnitId = AdUnitFactory.createAdUnit(nativeAdConfig.nativeAdIds.last()),
            slotIndex = nativeAdConfig.resolveLayoutId(ThemeHolder.defaultTheme.languageAdsLayout1),
            autoLoad = true,
            preloadKey = MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE,
            keepAlive = ThemeHolder.defaultTheme.showLfo1NativeEnabled
        )
    }

    /**
     * The three LFO1 floors share the languageAdsLayout1 slot and differ only in id index, preload
     * key and keepAlive flag: index 0 uses High, 1 uses High1, 2 uses High2.
     */
    private fun buildLfo1Floor(): NordaZoParams {
        val nativeAdConfig = Template4Sdk.config.languageConfig.nativeAd1
        return NordaZoParams(
            adUnitId = AdUnitFactory.createAdUnit(nativeAdConfig.nativeAdIds[0]),
            slotIndex = nativeAdConfig.resolveLayoutId(ThemeHolder.defaultTheme.languageAdsLayout1),
            autoLoad = true,
            preloadKey = MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO1_2FLOOR,
            keepAlive = ThemeHolder.defaultTheme.showLfo1NativeHighEnabled
        )
    }

    private fun buildLfo1Floor1(): NordaZoParams {
        val nativeAdConfig = Template4Sdk.config.languageConfig.nativeAd1
        return NordaZoParams(
            adUnitId = AdUnitFactory.createAdUnit(nativeAdConfig.nativeAdIds[1]),
            slotIndex = nativeAdConfig.resolveLayoutId(ThemeHolder.defaultTheme.languageAdsLayout1),
            autoLoad = true,
            preloadKey = MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1,
            keepAlive = ThemeHolder.defaultTheme.showLfo1NativeHigh1Enabled
        )
    }

    private fun buildLfo1Floor2(): NordaZoParams {
        val nativeAdConfig = Template4Sdk.config.languageConfig.nativeAd1
        return NordaZoParams(
            adUnitId = AdUnitFactory.createAdUnit(nativeAdConfig.nativeAdIds[2]),
            slotIndex = nativeAdConfig.resolveLayoutId(ThemeHolder.defaultTheme.languageAdsLayout1),
            autoLoad = true,
            preloadKey = MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2,
            keepAlive = ThemeHolder.defaultTheme.showLfo1NativeHigh2Enabled
        )
    }

    /**
     * A non-null keepAlive argument overrides the theme flag; the default null keeps
     * showLfo2NativeHighEnabled.
     */
    fun buildLfo2Floor(keepAlive: Boolean? = null): NordaZoParams {
        val nativeAdConfig = Template4Sdk.config.languageConfig.nativeAd2
        return NordaZoParams(
            adUnitId = AdUnitFactory.createAdUnit(nativeAdConfig.nativeAdIds[0]),
            slotIndex = nativeAdConfig.resolveLayoutId(ThemeHolder.defaultTheme.languageAdsLayout2),
            autoLoad = true,
            preloadKey = MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO2_2FLOOR,
            keepAlive = keepAlive ?: ThemeHolder.defaultTheme.showLfo2NativeHighEnabled
        )
    }

    /**
     * Same override rule, falling back to showLfo2NativeHigh1Enabled.
     */
    fun buildLfo2Floor1(keepAlive: Boolean? = null): NordaZoParams {
        val nativeAdConfig = Template4Sdk.config.languageConfig.nativeAd2
        return NordaZoParams(
            adUnitId = AdUnitFactory.createAdUnit(nativeAdConfig.nativeAdIds[1]),
            slotIndex = nativeAdConfig.resolveLayoutId(ThemeHolder.defaultTheme.languageAdsLayout2),
            autoLoad = true,
            preloadKey = MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1,
            keepAlive = keepAlive ?: ThemeHolder.defaultTheme.showLfo2NativeHigh1Enabled
        )
    }

    /**
     * Takes no keepAlive override, unlike the other two LFO2 floors.
     */
    fun buildLfo2Floor2(): NordaZoParams {
        val nativeAdConfig = Template4Sdk.config.languageConfig.nativeAd2
        return NordaZoParams(
            adUnitId = AdUnitFactory.createAdUnit(nativeAdConfig.nativeAdIds[2]),
            slotIndex = nativeAdConfig.resolveLayoutId(ThemeHolder.defaultTheme.languageAdsLayout2),
            autoLoad = true,
            preloadKey = MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2,
            keepAlive = ThemeHolder.defaultTheme.showLfo2NativeHigh2Enabled
        )
    }

    /**
     * Reads fixed index 3 rather than the last id, so nativeAd2 needs at least four ids for this
     * builder.
     */
    fun buildLfo2AllPrice(): NordaZoParams {
        val nativeAdConfig = Template4Sdk.config.languageConfig.nativeAd2
        return NordaZoParams(
            adUnitId = AdUnitFactory.createAdUnit(nativeAdConfig.nativeAdIds[3]),
            slotIndex = nativeAdConfig.resolveLayoutId(ThemeHolder.defaultTheme.languageAdsLayout2),
            autoLoad = true,
            preloadKey = MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE,
            keepAlive = ThemeHolder.defaultTheme.showLfo2NativeEnabled
        )
    }

    /**
     * Same order as resolveLfo1Config against nativeAd2: ready floors win, then in-flight floors,
     * and keepAlive comes from isLfo2Active.
     */
    fun resolveLfo2Config(): NordaZoParams {
        // A floor that already holds a preloaded ad wins over one that is only being preloaded
        val primary = when {
            MelreVanPreloader.hasPreloadedAd(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO2_2FLOOR) -> buildLfo2Floor()
            MelreVanPreloader.hasPreloadedAd(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1) -> buildLfo2Floor1()
            MelreVanPreloader.hasPreloadedAd(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2) -> buildLfo2Floor2()
            else -> resolveLfo2Default()
        }
        val fallback = buildLfo2AllPrice()

        val mergedUnitId = mergeLfo2AdUnits(primary, fallback)
        return NordaZoParams(
            adUnitId = mergedUnitId,
            slotIndex = primary?.slotIndex ?: fallback.slotIndex,
            autoLoad = true,
            preloadKey = primary?.preloadKey ?: fallback.preloadKey,
            keepAlive = MelreVanPreloader.isLfo2Active()
        )
    }

    private fun resolveLfo2Default(): NordaZoParams? = when {
        NativeAdRepository.getInstance().isPreloading(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO2_2FLOOR) -> buildLfo2Floor()
        NativeAdRepository.getInstance().isPreloading(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1) -> buildLfo2Floor1()
        NativeAdRepository.getInstance().isPreloading(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2) -> buildLfo2Floor2()
        else -> null
    }

    // Pairs the floor unit with the all-price unit when the all-price unit is enabled
    private fun mergeLfo2AdUnits(primary: NordaZoParams?, fallback: NordaZoParams): AdUnitId =
        when {
            // Floor chosen: an id pair only if showLfo2NativeEnabled, else the floor unit alone.
            primary != null ->
                if (ThemeHolder.defaultTheme.showLfo2NativeEnabled) {
                    AdUnitId.AdUnitIdDouble(
                        (primary.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                        (fallback.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                    )
                } else {
                    primary.adUnitId
                }
            // No floor found but any LFO2 floor flag on: for example, with only High2 enabled the
            // result is still nativeAdIds[0] paired with nativeAdIds[3].
            MelreVanPreloader.isLfo2FloorEnabled() ->
                AdUnitId.AdUnitIdDouble(
                    (buildLfo2Floor().adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (fallback.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            else -> fallback.adUnitId
        }
}
