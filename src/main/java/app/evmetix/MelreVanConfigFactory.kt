/*
 * Builds NordaZoParams preload descriptions for the LFO native ad slots from the first-open SDK's
 * template config and the remote flags in RemoteConfigHolder. Each create method takes one
 * nativeAdIds entry by fixed position, resolves the layout from the matching remote layout value,
 * and pairs the result with a fixed preload key and enable flag. buildPreloadConfig combines them:
 * it picks a 2floor variant from what NativeAdRepository already holds or reports ready, then
 * merges that unit with the all-price unit. Every call reads the SDK and remote config again, so
 * results follow the current flag values.
 */
package app.evmetix

import app.ads2.AdUnitId
import app.nordazo.NordaZoParams
import app.config5.RemoteConfigHolder
import app.nativead.NativeAdRepository
import firstopen.bravonex.VslTemplate2FirstOpenSdk
import support.AdUnitFactory

/**
 * Factory for creating native LFO configs.
 * 
 * Preload keys:
 * - LFO1: PRELOAD_KEY_NATIVE_LFO1
 * - LFO2 2floor: PRELOAD_KEY_NATIVE_LFO2_2FLOOR (or _1 or _2)
 * - LFO2 all price: PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE
 */
object MelreVanConfigFactory {

    /**
     * Uses position 0 of melreVan2's nativeAdIds. The sibling methods read positions 1 to 3, so
     * that list needs at least four entries.
     */
    fun createLfo2FloorConfig(): NordaZoParams {
        val sdk = VslTemplate2FirstOpenSdk.instance
        val config = sdk.templateConfig.lfoConfig
        val nativeAdConfig = config.melreVan2

        return NordaZoParams(
            adUnitId = AdUnitFactory.instance.createAdUnit(nativeAdConfig.nativeAdIds[0]),
            slotIndex = nativeAdConfig.resolveLayoutId(RemoteConfigHolder.config.melreVan2Layout),
            autoDestroy = true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
            isPreloadEnabled = RemoteConfigHolder.config.isMelreVan2FloorEnabled
        )
    }

    fun createLfo2Floor1Config(): NordaZoParams {
        val sdk = VslTemplate2FirstOpenSdk.instance
        val config = sdk.templateConfig.lfoConfig
        val nativeAdConfig = config.melreVan2

        return NordaZoParams(
            adUnitId = AdUnitFactory.instance.createAdUnit(nativeAdConfig.nativeAdIds[1]),
            slotIndex = nativeAdConfig.resolveLayoutId(RemoteConfigHolder.config.melreVan2Layout),
            autoDestroy = true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
            isPreloadEnabled = RemoteConfigHolder.config.isMelreVan2Floor1Enabled
        )
    }

    /**
     * Position 2 variant, which is also the config MelreVanUtils preloads as the floor-2 native.
     */
    fun createLfo2Floor2Config(): NordaZoParams {
        val sdk = VslTemplate2FirstOpenSdk.instance
        val config = sdk.templateConfig.lfoConfig
        val nativeAdConfig = config.melreVan2

        return NordaZoParams(
            adUnitId = AdUnitFactory.instance.createAdUnit(nativeAdConfig.nativeAdIds[2]),
            slotIndex = nativeAdConfig.resolveLayoutId(RemoteConfigHolder.config.melreVan2Layout),
            autoDestroy = true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2",
            isPreloadEnabled = RemoteConfigHolder.config.isMelreVan2Floor2Enabled
        )
    }

    /**
     * Position 3 is the all-price unit. It is used as a standalone preload and as the second half
     * of the merged ad unit in buildAdUnitId.
     */
    fun createAllPriceConfig(): NordaZoParams {
        val sdk = VslTemplate2FirstOpenSdk.instance
        val config = sdk.templateConfig.lfoConfig
        val nativeAdConfig = config.melreVan2

        return NordaZoParams(
            adUnitId = AdUnitFactory.instance.createAdUnit(nativeAdConfig.nativeAdIds[3]),
            slotIndex = nativeAdConfig.resolveLayoutId(RemoteConfigHolder.config.melreVan2Layout),
            autoDestroy = true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
            isPreloadEnabled = RemoteConfigHolder.config.isMelreVan2AllPriceEnabled
        )
    }

    fun createLfo1Config(): NordaZoParams {
        val sdk = VslTemplate2FirstOpenSdk.instance
        val config = sdk.templateConfig.lfoConfig
        val nativeAdConfig = config.melreVan1

        // All ad units when enabled, otherwise only the second one
        val adUnitIds = if (RemoteConfigHolder.config.isMelreVan1MultiFloor) {
            nativeAdConfig.nativeAdIds
        } else {
            // With multi-floor off, only index 1 is used, so the list must hold at least two ids.
            // With multi-floor on, every id is spread into one ad unit in list order.
            listOf(nativeAdConfig.nativeAdIds[1])
        }

        return NordaZoParams(
            adUnitId = AdUnitFactory.instance.createAdUnit(*adUnitIds.toTypedArray()),
            slotIndex = nativeAdConfig.resolveLayoutId(RemoteConfigHolder.config.melreVan1Layout),
            autoDestroy = true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO1",
            isPreloadEnabled = RemoteConfigHolder.config.isMelreVan1Enabled
        )
    }

    /**
     * When a 2floor config was chosen and all-price is on, both units become an AdUnitIdDouble,
     * 2floor first and all-price second. When none was chosen, the position-0 2floor unit is
     * paired with all-price whenever any 2floor flag is on. The casts require both source configs
     * to carry an AdUnitIdSingle.
     */
    private fun buildAdUnitId(
        preloadConfig: NordaZoParams?,
        fallbackConfig: NordaZoParams
    ): AdUnitId {
        return if (preloadConfig != null) {
            if (RemoteConfigHolder.config.isMelreVan2AllPriceEnabled) {
                AdUnitId.AdUnitIdDouble(
                    (preloadConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (fallbackConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                preloadConfig.adUnitId
            }
        } else {
            if (MelreVanUtils.isLfo2FloorEnabled()) {
                AdUnitId.AdUnitIdDouble(
                    (createLfo2FloorConfig().adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (fallbackConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                fallbackConfig.adUnitId
            }
        }
    }

    /**
     * Used only when no ad is already stored under these keys. The first ready key wins, checked
     * in 2FLOOR, 2FLOOR_1, 2FLOOR_2 order, and null means none is ready.
     */
    private fun selectPreloadConfig(): NordaZoParams? {
        val repository = NativeAdRepository.getInstance()
        return when {
            repository.isPreloadReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> createLfo2FloorConfig()
            repository.isPreloadReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> createLfo2Floor1Config()
            repository.isPreloadReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> createLfo2Floor2Config()
            else -> null
        }
    }

    /**
     * Stored ads are checked before readiness, in the same key order. So a stored ad under
     * 2FLOOR_1 outranks a 2FLOOR that is only ready.
     */
    fun buildPreloadConfig(): NordaZoParams {
        val preloadType = when {
            MelreVanUtils.hasPreloadedAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> createLfo2FloorConfig()
            MelreVanUtils.hasPreloadedAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> createLfo2Floor1Config()
            MelreVanUtils.hasPreloadedAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> createLfo2Floor2Config() 
            else -> selectPreloadConfig()
        }
        val allPriceConfig = createAllPriceConfig()
        val adUnitId = buildAdUnitId(preloadType, allPriceConfig)
        // The create methods always pass a literal key. The result is therefore the chosen
        // variant's key, or the all-price key when no variant was picked.
        val preloadKey = (preloadType?.let { it.preloadKey ?: allPriceConfig.preloadKey }
            ?: allPriceConfig.preloadKey)
        // All these configs resolve melreVan2Layout, so the slot index is the same whichever one
        // is picked.
        val slotIndex = (preloadType ?: allPriceConfig).slotIndex

        return NordaZoParams(
            adUnitId = adUnitId,
            slotIndex = slotIndex,
            autoDestroy = true,
            preloadKey = preloadKey,
            isPreloadEnabled = MelreVanUtils.isLfoPreloadEnabled()
        )
    }
}
