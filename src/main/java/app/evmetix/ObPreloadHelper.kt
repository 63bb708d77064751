/*
 * Builds NordaZoParams for onboarding preloads: the per-page content ads by index, and the
 * full-screen native ad with its 2floor and all-price variants. findPreloadConfig maps a
 * full-screen key to one position in the first full-screen onboarding item's nativeAdIds.
 * buildFullScreenPreloadConfig picks the first registered 2floor key and merges its unit with the
 * all-price unit through resolveDupAdUnitId. It returns null when a piece is missing. Enable
 * states come from RemoteConfigHolder and PreloadFlags at call time.
 */
package app.evmetix

import app.ads2.AdUnitId
import app.nordazo.NordaZoParams
import app.config10.OnboardingConfig
import app.config5.RemoteConfigHolder
import app.nativead.NativeAdRepository
import firstopen.bravonex.VslTemplate2FirstOpenSdk
import support.AdUnitFactory

/**
 * Helper object for OB native preloading strategies.
 */
object ObPreloadHelper {
    
    // ========== Duplicate Config ==========
    
    private fun resolveDupAdUnitId(
        preloadConfig: NordaZoParams?,
        fallbackConfig: NordaZoParams?
    ): AdUnitId? {
        // Follows the same merge as the LFO factory. With a 2floor config and all-price on, it
        // returns an AdUnitIdDouble of 2floor then all-price. With no 2floor config, it pairs the
        // position-0 2floor unit with all-price when PreloadFlags reports full-screen 2floor as
        // enabled. The !! operators require a full-screen onboarding item to exist in those
        // branches.
        return if (preloadConfig != null) {
            if (RemoteConfigHolder.config.isEvmeTixFullScrAllPriceEnabled) {
                AdUnitId.AdUnitIdDouble(
                    (preloadConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (fallbackConfig!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                preloadConfig.adUnitId
            }
        } else {
            if (PreloadFlags.isObFullScr2FloorEnabled()) {
                AdUnitId.AdUnitIdDouble(
                    (findPreloadConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")!!
                        .adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (fallbackConfig!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                // This is null when no full-screen onboarding item exists, and
                // buildFullScreenPreloadConfig turns that into a null result.
                fallbackConfig?.adUnitId
            }
        }
    }

    /**
     * Creates a preload configuration for a content in onboarding.
     */
    fun createPreloadConfig(index: Int, adUnitIds: List<String>, slotIndex: Int): NordaZoParams {
        // Index is the zero-based page: 0, 1 and 3 map to the EvmeTix1, EvmeTix2 and EvmeTix4
        // flags. Any other index keeps every id but is never enabled. Single-floor mode keeps only
        // the last id, so adUnitIds must not be empty.
        val (resolvedIds, isEnabled) = when (index) {
            0 -> {
                val ids = if (RemoteConfigHolder.config.isEvmeTix1MultiFloor) {
                    adUnitIds
                } else {
                    listOf(adUnitIds.last())
                }
                ids to RemoteConfigHolder.config.isEvmeTix1Enabled
            }

            1 -> {
                val ids = if (RemoteConfigHolder.config.isEvmeTix2MultiFloor) {
                    adUnitIds
                } else {
                    listOf(adUnitIds.last())
                }
                ids to RemoteConfigHolder.config.isEvmeTix2Enabled
            }

            3 -> {
                val ids = if (RemoteConfigHolder.config.isEvmeTix4MultiFloor) {
                    adUnitIds
                } else {
                    listOf(adUnitIds.last())
                }
                ids to RemoteConfigHolder.config.isEvmeTix4Enabled
            }

            else -> adUnitIds to false
        }

        // The preload key is one-based; for example, index 0 yields
        // PRELOAD_KEY_OB_CONTENT_BY_INDEX_1.
        return NordaZoParams(
            adUnitId = AdUnitFactory.instance.createAdUnit(*resolvedIds.toTypedArray()),
            slotIndex = slotIndex,
            autoDestroy = true,
            preloadKey = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${index + 1}",
            isPreloadEnabled = isEnabled
        )
    }

    /**
     * Returns null when no item is an OnboardingAdFullScreen. Keys map to nativeAdIds positions:
     * 2FLOOR to 0, 2FLOOR_1 to 1, 2FLOOR_2 to 2, and every other key, ALL_PRICE included, to 3. So
     * the list needs four entries.
     */
    fun findPreloadConfig(preloadKey: String): NordaZoParams? {
        return VslTemplate2FirstOpenSdk.instance.templateConfig.onboardingConfig.items
            .firstOrNull { it is OnboardingConfig.OnboardingItem.OnboardingAdFullScreen }
            ?.let { contentConfig ->
                val (adUnitIds, isEnabled) = when (preloadKey) {
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
                        listOf(
                            contentConfig.ad.nativeAdIds[1]
                        ) to RemoteConfigHolder.config.isEvmeTixFullScr2Floor1Enabled
                    }

                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
                        listOf(
                            contentConfig.ad.nativeAdIds[2]
                        ) to RemoteConfigHolder.config.isEvmeTixFullScr2Floor2Enabled
                    }

                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
                        listOf(
                            contentConfig.ad.nativeAdIds[0]
                        ) to RemoteConfigHolder.config.isEvmeTixFullScr2FloorEnabled
                    }

                    else -> {
                        listOf(
                            contentConfig.ad.nativeAdIds[3]
                        ) to RemoteConfigHolder.config.isEvmeTixFullScrAllPriceEnabled
                    }
                }
                // The caller's key is kept as given, so an unrecognised key reports itself while
                // using the all-price unit and flag.
                NordaZoParams(
                    adUnitId = AdUnitFactory.instance.createAdUnit(*adUnitIds.toTypedArray()),
                    slotIndex = contentConfig.ad.resolveLayoutId(),
                    autoDestroy = true,
                    preloadKey = preloadKey,
                    isPreloadEnabled = isEnabled
                )
            }
    }

    fun buildFullScreenPreloadConfig(): NordaZoParams? {
        val repository = NativeAdRepository.getInstance()
        val floor2Config = when {
            // Checks isPreloadRegistered rather than stored ads, and takes the first registered
            // key in 2FLOOR, 2FLOOR_1, 2FLOOR_2 order.
            repository.isPreloadRegistered("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ->
                findPreloadConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            repository.isPreloadRegistered("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ->
                findPreloadConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
            repository.isPreloadRegistered("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") ->
                findPreloadConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            else -> null
        }
        val allPriceConfig = findPreloadConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        val adUnitId = resolveDupAdUnitId(floor2Config, allPriceConfig)
        val preloadKey = floor2Config?.preloadKey ?: allPriceConfig?.preloadKey
        val slotIndex = floor2Config?.slotIndex ?: allPriceConfig?.slotIndex
        // Returns null unless an ad unit, a slot index and a non-empty key were all resolved, as
        // happens when no full-screen item exists.
        if (adUnitId == null || slotIndex == null || preloadKey.isNullOrEmpty()) {
            return null
        }

        return NordaZoParams(
            adUnitId = adUnitId,
            slotIndex = slotIndex,
            autoDestroy = true,
            preloadKey = preloadKey,
            isPreloadEnabled = PreloadFlags.isObFullScrPreloadEnabled()
        )
    }
}
