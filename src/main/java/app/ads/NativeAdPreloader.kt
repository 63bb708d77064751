package app.ads

import android.util.Log
import app.config10.NativeAdConfig
import app.adsconfig.ThemeHolder
import app.ads2.AdUnitId
import app.firstopen.template4.Template4Sdk
import app.nativead.NativeAdRepository
import app.melrevan.MelreVanAdUnits
import app.config10.OnboardingConfig.OnboardingItem
import app.onboarding.resolveLayoutId
import app.placement.AdPlacementFlags
import support.AdUnitFactory

/**
 * Builds the native ad configs of the onboarding screens from their preload keys.
 */
object NativeAdPreloader {

    /**
     * Maps a first-screen preload key to its config. The three floor keys pick ids 0, 1 and 2. Any
     * other key, including the all-price key, takes the last id and the all-price switch. The
     * layout is always slot 0.
     */
    fun createConfigForKey(key: String): NativeAdConfig {
        // Throws if the onboarding list is empty. Only the first item is read, whatever its type.
        val onboardingItem = Template4Sdk.config.onboarding.listOnboarding[0]
        return when (key) {
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR" -> {
                NativeAdConfig(
                    adUnitId = AdUnitFactory.createAdUnit(onboardingItem.nativeAd.nativeAdIds[0]),
                    layoutResId = EvmeTixPreloader.getLayoutResId(0),
                    isFullScreenMode = true,
                    preloadKey = key,
                    isAdEnabled = ThemeHolder.defaultTheme.isOb1Floor0Enabled(),
                )
            }

            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1" -> {
                NativeAdConfig(
                    adUnitId = AdUnitFactory.createAdUnit(onboardingItem.nativeAd.nativeAdIds[1]),
                    layoutResId = EvmeTixPreloader.getLayoutResId(0),
                    isFullScreenMode = true,
                    preloadKey = key,
                    isAdEnabled = ThemeHolder.defaultTheme.isOb1Floor1Enabled(),
                )
            }

            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2" -> {
                NativeAdConfig(
                    adUnitId = AdUnitFactory.createAdUnit(onboardingItem.nativeAd.nativeAdIds[2]),
                    layoutResId = EvmeTixPreloader.getLayoutResId(0),
                    isFullScreenMode = true,
                    preloadKey = key,
                    isAdEnabled = ThemeHolder.defaultTheme.isOb1Floor2Enabled(),
                )
            }

            else -> {
                NativeAdConfig(
                    adUnitId = AdUnitFactory.createAdUnit(onboardingItem.nativeAd.nativeAdIds.last()),
                    layoutResId = EvmeTixPreloader.getLayoutResId(0),
                    isFullScreenMode = true,
                    preloadKey = key,
                    isAdEnabled = ThemeHolder.defaultTheme.isOb1AllPriceEnabled(),
                )
            }
        }

    }

    fun findConfigForKey(preloadKey: String): NativeAdConfig {
        // first throws NoSuchElementException when no OnboardingAdFullScreen item exists.
        return (Template4Sdk.config.onboarding.listOnboarding.first { it is OnboardingItem.OnboardingAdFullScreen } as OnboardingItem.OnboardingAdFullScreen).run {
            val configAdId: String
            val isAdEnabled: Boolean
            when (preloadKey) {
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
                    configAdId = ad.nativeAdIds[1]
                    isAdEnabled = ThemeHolder.defaultTheme.isFullScreenFloor1Enabled()
                }

                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
                    configAdId = ad.nativeAdIds[2]
                    isAdEnabled = ThemeHolder.defaultTheme.isFullScreenFloor2Enabled()
                }

                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
                    configAdId = ad.nativeAdIds[0]
                    isAdEnabled = ThemeHolder.defaultTheme.isFullScreenFloor0Enabled()
                }

                else -> {
                    // Any unrecognised key, including the all-price key, reads index 3, so the
                    // list needs at least four ids or this throws IndexOutOfBoundsException.
                    configAdId = ad.nativeAdIds[3]
                    isAdEnabled = ThemeHolder.defaultTheme.isFullScreenAllPriceEnabled()
                }
            }
            NativeAdConfig(
                adUnitId = AdUnitFactory.createAdUnit(configAdId),
                layoutResId = ad.resolveLayoutId(),
                isFullScreenMode = true,
                preloadKey = preloadKey,
                isAdEnabled = isAdEnabled
            )
        }
    }

    /**
     * Tries floors 0, 1 and 2 in that order and returns null when none of their keys is present.
     */
    private fun getFirstFloorConfig(): NativeAdConfig? {
        return when {
            NativeAdRepository.getInstance().hasPreloadKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR") -> {
                createConfigForKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
            }

            NativeAdRepository.getInstance()
                .hasPreloadKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") -> {
                createConfigForKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
            }

            NativeAdRepository.getInstance()
                .hasPreloadKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2") -> {
                createConfigForKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
            }

            else -> {
                null
            }
        }
    }

    /**
     * Same floor order as getFirstFloorConfig, resolved through findConfigForKey instead.
     */
    private fun getFullScreenFloorConfig(): NativeAdConfig? {
        return when {
            NativeAdRepository.getInstance().hasPreloadKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> {
                findConfigForKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            }

            NativeAdRepository.getInstance().hasPreloadKey(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
            ) -> {
                findConfigForKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
            }

            NativeAdRepository.getInstance().hasPreloadKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> {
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
     * Only floors 0 and 1 are checked. With neither cached, the floor-0 key is still returned, so
     * hasFullScreenConfig tells whether it is backed by a cached preload.
     */
    fun getFullScreenKey(): String {
        return if (NativeAdRepository.getInstance().hasCachedPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
        } else if (NativeAdRepository.getInstance()
                .hasCachedPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        ) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
        } else {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
        }
    }

    /**
     * Covers the same two keys as getFullScreenKey, unlike hasAnyFullScreenConfig, which also
     * counts floor 2 and all-price.
     */
    fun hasFullScreenConfig(): Boolean {
        return (NativeAdRepository.getInstance()
            .hasCachedPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) || (NativeAdRepository.getInstance()
            .hasCachedPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"))
    }

    /**
     * Returns an empty string when no full-screen key is present, so callers must test the result
     * before using it as a key.
     */
    fun getFirstAvailableFullScreenKey(): String {
        return when {
            NativeAdRepository.getInstance().hasPreloadKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"

            NativeAdRepository.getInstance()
                .hasPreloadKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"

            NativeAdRepository.getInstance()
                .hasPreloadKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"

            NativeAdRepository.getInstance()
                .hasPreloadKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE") -> "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"

            else -> ""
        }
    }

    /**
     * Order is LFO floor 0, then LFO floor 1, then the onboarding floors from
     * getDefaultLoadingConfig.
     */
    fun getLoadingAdConfig(): NativeAdConfig {
        val config = if (AdPlacementFlags.isReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")) {
            MelreVanAdUnits.buildLfo2Floor()
        } else if (AdPlacementFlags.isReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")) {
            MelreVanAdUnits.buildLfo2Floor1()
        } else {
            getDefaultLoadingConfig()
        }
        // This is not one of the floor keys, so createConfigForKey resolves it to the last id with
        // the all-price switch.
        val configAllPrice = createConfigForKey("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")
        // With both floors enabled the chosen floor is paired with the all-price unit
        val adUnitId: AdUnitId = if (config != null) {
            if (ThemeHolder.defaultTheme.isOb1AllPriceEnabled())
                // Both casts throw ClassCastException unless each side is an AdUnitIdSingle.
                AdUnitId.AdUnitIdPair(
                    (config.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (configAllPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                ) else config.adUnitId
        } else if (EvmeTixPreloader.isPrimaryNativeEnabled()) {
            // With no floor available, floor 0 is still paired with all-price when the primary
            // native is enabled. Otherwise only the all-price unit is used.
            AdUnitId.AdUnitIdPair(
                (createConfigForKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR").adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                (configAllPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
            )
        } else configAllPrice.adUnitId
        // Layout and preload key follow the chosen floor, falling back to the all-price config.
        // The enabled flag comes from isAnyNativeEnabled regardless of which unit was picked.
        return NativeAdConfig(
            adUnitId = adUnitId,
            layoutResId = config?.layoutResId ?: configAllPrice.layoutResId,
            isFullScreenMode = true,
            preloadKey = config?.preloadKey ?: configAllPrice.preloadKey,
            isAdEnabled = EvmeTixPreloader.isAnyNativeEnabled(),
        )
    }

    /**
     * Cached full-screen floors 0, 1 and 2 are tried first, then getFullScreenFloorConfig.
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
            getFullScreenFloorConfig()
        }
        val configAllPrice = findConfigForKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        // With both floors enabled the chosen floor is paired with the all-price unit
        val adUnitId: AdUnitId = if (config != null) {
            if (ThemeHolder.defaultTheme.isFullScreenAllPriceEnabled())
                AdUnitId.AdUnitIdPair(
                    (config.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (configAllPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                ) else config.adUnitId
        } else if (EvmeTixPreloader.isSecondaryNativeEnabled()) {
            // Without a floor, floor 0 is paired with all-price when the secondary native is
            // enabled.
            AdUnitId.AdUnitIdPair(
                (findConfigForKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                (configAllPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
            )
        } else configAllPrice.adUnitId
        // isAdEnabled comes from isNativeEnabled, not from the chosen floor's own switch.
        return NativeAdConfig(
            adUnitId = adUnitId,
            layoutResId = config?.layoutResId ?: configAllPrice.layoutResId,
            isFullScreenMode = true,
            preloadKey = config?.preloadKey ?: configAllPrice.preloadKey,
            isAdEnabled = EvmeTixPreloader.isNativeEnabled(),
        )
    }

    /**
     * Only configId 1 and 3 can be enabled. Any other id is built with every id but disabled.
     */
    fun buildContentConfigByIndex(
        configId: Int,
        adUnitIds: List<String>,
        layoutResId: Int,
    ): NativeAdConfig {
        val (ids, enabled) = when (configId) {
            1 -> {
                val id = if (ThemeHolder.defaultTheme.isContentType1AllEnabled()) {
                    adUnitIds
                } else {
                    // last throws NoSuchElementException when adUnitIds is empty.
                    listOf(adUnitIds.last())
                }
                Pair(id, ThemeHolder.defaultTheme.isContentType1Enabled())
            }

            3 -> {
                val id = if (ThemeHolder.defaultTheme.isContentType3AllEnabled()) {
                    adUnitIds
                } else {
                    listOf(adUnitIds.last())
                }
                Pair(id, ThemeHolder.defaultTheme.isContentType3Enabled())
            }

            else -> Pair(adUnitIds, false)
        }
        // The key suffix is configId + 1, e.g. configId 1 gives PRELOAD_KEY_OB_CONTENT_BY_INDEX_2.
        return NativeAdConfig(
            adUnitId = AdUnitFactory.createAdUnit(*ids.toTypedArray()),
            layoutResId = layoutResId,
            isFullScreenMode = true,
            preloadKey = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${configId + 1}",
            isAdEnabled = enabled,
        )
    }

    fun buildContentConfigWithLfo(
        configId: Int,
        adUnitIds: List<String>,
        layoutResId: Int,
    ): NativeAdConfig {
        val (ids, enabled) = when (configId) {
            1 -> {
                val id = if (ThemeHolder.defaultTheme.isContentType1AllEnabled()) {
                    adUnitIds
                } else {
                    listOf(adUnitIds.last())
                }
                Pair(id, ThemeHolder.defaultTheme.isContentType1Enabled())
            }

            3 -> {
                val id = if (ThemeHolder.defaultTheme.isContentType3AllEnabled()) {
                    adUnitIds
                } else {
                    listOf(adUnitIds.last())
                }
                Pair(id, ThemeHolder.defaultTheme.isContentType3Enabled())
            }

            else -> Pair(adUnitIds, false)
        }
        // A ready LFO placement wins and ignores adUnitIds and layoutResId. Only the enabled flag
        // carries over.
        return when {
            AdPlacementFlags.isReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> {
                MelreVanAdUnits.buildLfo2Floor(enabled)
            }

            AdPlacementFlags.isReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> {
                MelreVanAdUnits.buildLfo2Floor1(enabled)
            }

            else -> {
                NativeAdConfig(
                    adUnitId = AdUnitFactory.createAdUnit(*ids.toTypedArray()),
                    layoutResId = layoutResId,
                    isFullScreenMode = true,
                    preloadKey = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${configId + 1}",
                    isAdEnabled = enabled,
                )
            }
        }
    }

    /**
     * Cached-ad checks come first. Only when none of the three floors passes does
     * getFirstFloorConfig test the preload keys in the same order.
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
     * True if any of the four full-screen keys, including floor 2 and all-price, is present.
     */
    fun hasAnyFullScreenConfig(): Boolean {
        return NativeAdRepository.getInstance().run {
            hasPreloadKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ||
                    hasPreloadKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ||
                    hasPreloadKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") ||
                    hasPreloadKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        }
    }
}
