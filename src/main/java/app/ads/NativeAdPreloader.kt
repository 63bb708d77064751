/*
 * Turns onboarding preload keys into native ad configs, taking ad unit ids from the first
 * onboarding item or the first full-screen ad item of Template4Sdk's config and enabled flags from
 * ThemeHolder.defaultTheme. The private resolvers probe floors in a fixed order (base, _1, _2),
 * first against EvmeTixPreloader's cache and then against what NativeAdRepository is still
 * preloading. They pass the first hit to createConfigForKey or findConfigForKey.
 * getLoadingAdConfig and getShowingAdConfig then merge that floor with the all-price unit into one
 * config. No state is kept, so every call reads the current config and theme.
 */
package app.ads

import android.util.Log
import app.nordazo.NordaZoParams as NativeAdConfig
import app.adsconfig.ThemeHolder
import app.ads2.AdUnitId
import app.firstopen.template4.Template4Sdk
import app.nativeads.NativeAdRepository
import app.melrevan.MelreVanAdUnits
import app.config10.OnboardingConfig.OnboardingItem
import app.melrevan.MelreVanPreloader
import support.AdUnitFactory

/**
 * Builds the native ad configs of the onboarding screens from their preload keys.
 */
object NativeAdPreloader {

    /**
     * Maps a first-screen key to the id at its floor position: base uses nativeAdIds[0], _1 uses
     * [1] and _2 uses [2]. Any other key, PRELOAD_KEY_NATIVE_OB1_ALL_PRICE included, uses the last
     * id and showOnb1NativeEnabled.
     */
    fun createConfigForKey(key: String): NativeAdConfig {
        // Only index 0 is read, so listOnboarding must be non-empty, and the floor keys need at
        // least three nativeAdIds or the index throws.
        val onboardingItem = Template4Sdk.config.onboardingConfig.listOnboarding[0]
        return when (key) {
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR" -> {
                NativeAdConfig(
                    adUnitId = AdUnitFactory.createAdUnit(onboardingItem.nativeAd.nativeAdIds[0]),
                    slotIndex = EvmeTixPreloader.getLayoutResId(0),
                    autoLoad = true,
                    preloadKey = key,
                    keepAlive = ThemeHolder.defaultTheme.showOnb1NativeHighEnabled,
                )
            }

            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1" -> {
                NativeAdConfig(
                    adUnitId = AdUnitFactory.createAdUnit(onboardingItem.nativeAd.nativeAdIds[1]),
                    slotIndex = EvmeTixPreloader.getLayoutResId(0),
                    autoLoad = true,
                    preloadKey = key,
                    keepAlive = ThemeHolder.defaultTheme.showOnb1NativeHigh1Enabled,
                )
            }

            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2" -> {
                NativeAdConfig(
                    adUnitId = AdUnitFactory.createAdUnit(onboardingItem.nativeAd.nativeAdIds[2]),
                    slotIndex = EvmeTixPreloader.getLayoutResId(0),
                    autoLoad = true,
                    preloadKey = key,
                    keepAlive = ThemeHolder.defaultTheme.showOnb1NativeHigh2Enabled,
                )
            }

            else -> {
                NativeAdConfig(
                    adUnitId = AdUnitFactory.createAdUnit(onboardingItem.nativeAd.nativeAdIds.last()),
                    slotIndex = EvmeTixPreloader.getLayoutResId(0),
                    autoLoad = true,
                    preloadKey = key,
                    keepAlive = ThemeHolder.defaultTheme.showOnb1NativeEnabled,
                )
            }
        }

    }

    /**
     * Same mapping for the full-screen screen, but the fallback reads the fixed index 3 rather
     * than the last id, so that branch, which also serves the ALL_PRICE key, needs four ids.
     */
    fun findConfigForKey(preloadKey: String): NativeAdConfig {
        // first throws NoSuchElementException when no full-screen item exists; the cast cannot
        // fail because the predicate already checked the type.
        return (Template4Sdk.config.onboardingConfig.listOnboarding.first { it is OnboardingItem.OnboardingAdFullScreen } as OnboardingItem.OnboardingAdFullScreen).run {
            val configAdId: String
            val isAdEnabled: Boolean
            when (preloadKey) {
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
                    configAdId = nativeAd.nativeAdIds[1]
                    isAdEnabled = ThemeHolder.defaultTheme.showOnb3NativeHigh1Enabled
                }

                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
                    configAdId = nativeAd.nativeAdIds[2]
                    isAdEnabled = ThemeHolder.defaultTheme.showOnb3NativeHigh2Enabled
                }

                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
                    configAdId = nativeAd.nativeAdIds[0]
                    isAdEnabled = ThemeHolder.defaultTheme.showOnb3NativeHighEnabled
                }

                else -> {
                    configAdId = nativeAd.nativeAdIds[3]
                    isAdEnabled = ThemeHolder.defaultTheme.showOnb3NativeEnabled
                }
            }
            NativeAdConfig(
                adUnitId = AdUnitFactory.createAdUnit(configAdId),
                slotIndex = nativeAd.resolveLayoutId(),
                autoLoad = true,
                preloadKey = preloadKey,
                keepAlive = isAdEnabled
            )
        }
    }

    /**
     * Returns the config of the first OB1 floor still preloading, checked base, then _1, then _2,
     * or null when none is in flight.
     */
    private fun getFirstFloorConfig(): NativeAdConfig? {
        return when {
            NativeAdRepository.getInstance().isPreloading("PRELOAD_KEY_NATIVE_OB1_2FLOOR") -> {
                createConfigForKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
            }

            NativeAdRepository.getInstance()
                .isPreloading("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") -> {
                createConfigForKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
            }

            NativeAdRepository.getInstance()
                .isPreloading("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2") -> {
                createConfigForKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
            }

            else -> {
                null
            }
        }
    }

    /**
     * Full-screen counterpart of getFirstFloorConfig; ALL_PRICE is not probed, so null means none
     * of the three floors is loading.
     */
    private fun getFullScreenFloorConfig(): NativeAdConfig? {
        return when {
            NativeAdRepository.getInstance().isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> {
                findConfigForKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            }

            NativeAdRepository.getInstance().isPreloading(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
            ) -> {
                findConfigForKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
            }

            NativeAdRepository.getInstance().isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> {
                Log.d(
                    "NativeAd",
                    "KEY[PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2] getLoadingAd2FloorOB3Config"
                )
                findConfigForKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            }

            else -> {
                null
            }
        }
    }

    /**
     * Returns the first of base or _1 whose preloaded list is non-empty; _2 is never returned, and
     * with both lists empty the base key is still returned, so pair it with hasFullScreenConfig to
     * know an ad is ready.
     */
    fun getFullScreenKey(): String {
        return if (NativeAdRepository.getInstance().getPreloadedAds("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").isNotEmpty()) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
        } else if (NativeAdRepository.getInstance()
                .getPreloadedAds("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1").isNotEmpty()
        ) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
        } else {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
        }
    }

    /**
     * Checks the same two lists as getFullScreenKey, so true means that key has ads.
     */
    fun hasFullScreenConfig(): Boolean {
        return (NativeAdRepository.getInstance()
            .getPreloadedAds("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").isNotEmpty()) || (NativeAdRepository.getInstance()
            .getPreloadedAds("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1").isNotEmpty())
    }

    /**
     * Same probe order as hasAnyFullScreenConfig, but reports which key is loading, with ALL_PRICE
     * checked last and an empty string when none is.
     */
    fun getFirstAvailableFullScreenKey(): String {
        return when {
            NativeAdRepository.getInstance().isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"

            NativeAdRepository.getInstance()
                .isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"

            NativeAdRepository.getInstance()
                .isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"

            NativeAdRepository.getInstance()
                .isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE") -> "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"

            else -> ""
        }
    }

    /**
     * Loading-screen config: an LFO2 floor from MelreVan first, else a cached or preloading OB1
     * floor, then merged with the all-price unit.
     */
    fun getLoadingAdConfig(): NativeAdConfig {
        // The LFO2 floors win over OB1 floors even when an OB1 ad is already cached.
        val config = if (MelreVanPreloader.isPreloadKeyAvailable("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")) {
            MelreVanAdUnits.buildLfo2Floor()
        } else if (MelreVanPreloader.isPreloadKeyAvailable("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")) {
            MelreVanAdUnits.buildLfo2Floor1()
        } else {
            getDefaultLoadingConfig()
        }
        // This key matches no floor branch, so it resolves to the last nativeAdIds entry.
        val configAllPrice = createConfigForKey("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")
        // With both floors enabled the chosen floor is paired with the all-price unit
        val adUnitId: AdUnitId = if (config != null) {
            if (ThemeHolder.defaultTheme.showOnb1NativeEnabled)
                // Both casts require an AdUnitIdSingle; any other AdUnitId subtype throws
                // ClassCastException here.
                AdUnitId.AdUnitIdDouble(
                    (config.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (configAllPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                ) else config.adUnitId
        } else if (EvmeTixPreloader.isPrimaryNativeEnabled()) {
            // With no floor found but isPrimaryNativeEnabled true, the base floor is still paired
            // with the all-price id, e.g. ids ["h","m","l","a"] give AdUnitIdDouble("h","a").
            AdUnitId.AdUnitIdDouble(
                (createConfigForKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR").adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                (configAllPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
            )
        } else configAllPrice.adUnitId
        // Layout and key fall back to the all-price config when no floor was found, while
        // keepAlive follows isAnyNativeEnabled rather than the chosen floor's own flag.
        return NativeAdConfig(
            adUnitId = adUnitId,
            slotIndex = config?.slotIndex ?: configAllPrice.slotIndex,
            autoLoad = true,
            preloadKey = config?.preloadKey ?: configAllPrice.preloadKey,
            keepAlive = EvmeTixPreloader.isAnyNativeEnabled(),
        )
    }

    /**
     * Full-screen mirror of getLoadingAdConfig: cached floors first, then a floor still
     * preloading, merged with the full-screen all-price unit, which resolves through
     * findConfigForKey's index-3 fallback.
     */
    fun getShowingAdConfig(): NativeAdConfig {
        val config: NativeAdConfig? = if (EvmeTixPreloader.hasCachedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
            findConfigForKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        } else if (EvmeTixPreloader.hasCachedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")) {
            findConfigForKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        } else if (
            EvmeTixPreloader.hasCachedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
        ) {
            Log.d(
                "NativeAd",
                "KEY[PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2] getNativeConfigOB3Showing"
            )
            findConfigForKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
        } else {
            // May return null, leaving the choice below to isSecondaryNativeEnabled.
            getFullScreenFloorConfig()
        }
        val configAllPrice = findConfigForKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        // With both floors enabled the chosen floor is paired with the all-price unit
        val adUnitId: AdUnitId = if (config != null) {
            if (ThemeHolder.defaultTheme.showOnb3NativeEnabled)
                AdUnitId.AdUnitIdDouble(
                    (config.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (configAllPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                ) else config.adUnitId
        } else if (EvmeTixPreloader.isSecondaryNativeEnabled()) {
            AdUnitId.AdUnitIdDouble(
                (findConfigForKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                (configAllPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
            )
        } else configAllPrice.adUnitId
        return NativeAdConfig(
            adUnitId = adUnitId,
            slotIndex = config?.slotIndex ?: configAllPrice.slotIndex,
            autoLoad = true,
            preloadKey = config?.preloadKey ?: configAllPrice.preloadKey,
            keepAlive = EvmeTixPreloader.isNativeEnabled(),
        )
    }

    /**
     * For configId 1 or 3 the high flag decides between passing every id to createAdUnit and only
     * the last one, and the screen's plain flag sets keepAlive. Any other configId keeps all ids
     * with keepAlive false.
     */
    fun buildContentConfigByIndex(
        configId: Int,
        adUnitIds: List<String>,
        layoutResId: Int,
    ): NativeAdConfig {
        val (ids, enabled) = when (configId) {
            1 -> {
                val id = if (ThemeHolder.defaultTheme.showOnb2NativeHighEnabled) {
                    adUnitIds
                } else {
                    // last() throws NoSuchElementException on an empty list, so adUnitIds must be
                    // non-empty when the high flag is off.
                    listOf(adUnitIds.last())
                }
                Pair(id, ThemeHolder.defaultTheme.showOnb2NativeEnabled)
            }

            3 -> {
                val id = if (ThemeHolder.defaultTheme.showOnb4NativeHighEnabled) {
                    adUnitIds
                } else {
                    listOf(adUnitIds.last())
                }
                Pair(id, ThemeHolder.defaultTheme.showOnb4NativeEnabled)
            }

            else -> Pair(adUnitIds, false)
        }
        // The key adds one to configId, e.g. configId 1 gives PRELOAD_KEY_OB_CONTENT_BY_INDEX_2
        // and 3 gives _4.
        return NativeAdConfig(
            adUnitId = AdUnitFactory.createAdUnit(*ids.toTypedArray()),
            slotIndex = layoutResId,
            autoLoad = true,
            preloadKey = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${configId + 1}",
            keepAlive = enabled,
        )
    }

    /**
     * Same selection as buildContentConfigByIndex, but an available LFO2 floor takes precedence
     * and receives only the enabled flag, so ids and layoutResId matter only in the last branch.
     */
    fun buildContentConfigWithLfo(
        configId: Int,
        adUnitIds: List<String>,
        layoutResId: Int,
    ): NativeAdConfig {
        // Runs before the LFO2 check, so last() still needs a non-empty list even when an LFO2
        // builder is returned.
        val (ids, enabled) = when (configId) {
            1 -> {
                val id = if (ThemeHolder.defaultTheme.showOnb2NativeHighEnabled) {
                    adUnitIds
                } else {
                    listOf(adUnitIds.last())
                }
                Pair(id, ThemeHolder.defaultTheme.showOnb2NativeEnabled)
            }

            3 -> {
                val id = if (ThemeHolder.defaultTheme.showOnb4NativeHighEnabled) {
                    adUnitIds
                } else {
                    listOf(adUnitIds.last())
                }
                Pair(id, ThemeHolder.defaultTheme.showOnb4NativeEnabled)
            }

            else -> Pair(adUnitIds, false)
        }
        return when {
            MelreVanPreloader.isPreloadKeyAvailable("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> {
                MelreVanAdUnits.buildLfo2Floor(enabled)
            }

            MelreVanPreloader.isPreloadKeyAvailable("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> {
                MelreVanAdUnits.buildLfo2Floor1(enabled)
            }

            else -> {
                NativeAdConfig(
                    adUnitId = AdUnitFactory.createAdUnit(*ids.toTypedArray()),
                    slotIndex = layoutResId,
                    autoLoad = true,
                    preloadKey = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${configId + 1}",
                    keepAlive = enabled,
                )
            }
        }
    }

    /**
     * Prefers an OB1 floor EvmeTixPreloader already has cached, base then _1 then _2, before
     * floors still preloading.
     */
    private fun getDefaultLoadingConfig(): NativeAdConfig? {
        return when {
            EvmeTixPreloader.hasCachedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR") -> {
                createConfigForKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
            }

            EvmeTixPreloader.hasCachedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") -> {
                createConfigForKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
            }

            EvmeTixPreloader.hasCachedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2") -> {
                createConfigForKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
            }

            else -> {
                getFirstFloorConfig()
            }
        }
    }

    /**
     * True when any of the four full-screen keys, ALL_PRICE included, is still preloading; the ||
     * chain stops at the first true.
     */
    fun hasAnyFullScreenConfig(): Boolean {
        return NativeAdRepository.getInstance().run {
            isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ||
                    isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ||
                    isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") ||
                    isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        }
    }
}
