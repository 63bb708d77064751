/*
 * Turns the onboarding config and remote ad settings into NordaZoParams preload requests for the
 * OB1, content and full-screen native slots. buildPreloadRequest and findFullScrRequest map one
 * preload key to one native-ad id and a keep-alive flag. buildOb1Request and buildFullScrRequest
 * first ask NativeAdRepository which floor key already has a preloaded ad, then let the pick
 * helpers pair that floor id with the all-price id into a double id. Those checks run at call
 * time, so the result depends on which preloads finished before the call.
 */
package app.adloader

import app.ads2.AdUnitId
import app.nordazo.NordaZoParams
import app.config10.OnboardingConfig.OnboardingItem.OnboardingAdFullScreen
import app.nativeads.NativeAdRepository
import app.remoteconfig3.AdSettings
import app.melrotia.VslTemplate3Sdk
import support.AdUnitFactory

/**
 * Builds {@link NordaZoParams} which describe the onboarding native ad that
 * needs to be preloaded at each step of the onboarding flow.
 */
object NativeAdPreloader {

    // -------------------------------------------------------------------------
    //  Internal helpers – resolve the AdUnitId to use based on the ad settings flags.
    // -------------------------------------------------------------------------

    private fun pickOb1AdUnit(
        floor: NordaZoParams?,
        all: NordaZoParams
    ): AdUnitId? {
        val floorId = floor?.adUnitId
        return if (floor != null) {
            // The all-price flag chooses between a two-id waterfall and the floor id alone; the
            // casts require both ids to be AdUnitIdSingle.
            if (AdSettings.getInstance().isFullScrAllPriceEnabled) {
                // Two-id waterfall: try floor id first, then all-price id.
                AdUnitId.AdUnitIdDouble(
                    (floorId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (all.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                // Only the floor id.
                floorId
            }
        } else {
            // No cached floor request.
            if (EvmeTixUtils.isOb1Enabled()) {
                // Any OB1 floor flag on but nothing cached pairs the first floor id with the
                // all-price id, e.g. ids [a, b, c, d] give Double(a, d).
                val f = buildPreloadRequest("PRELOAD_KEY_NATIVE_OB1_2FLOOR").adUnitId
                AdUnitId.AdUnitIdDouble(
                    (f as AdUnitId.AdUnitIdSingle).adUnitId,
                    (all.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                // With every OB1 floor flag off, only the last native-ad id is used.
                all.adUnitId
            }
        }
    }

    /**
     * Mirrors pickOb1AdUnit for full-screen ids, gated by the full-screen flags; returns null when
     * the config has no full-screen item.
     */
    private fun pickFullScrAdUnit(
        floor: NordaZoParams?,
        all: NordaZoParams?
    ): AdUnitId? {
        val floorId = floor?.adUnitId
        return if (floor != null) {
            if (AdSettings.getInstance().isFullScrDoubleIdEnabled) {
                // The !! holds here, since a non-null floor means findFullScrRequest found the
                // full-screen item, so all was built from it too.
                AdUnitId.AdUnitIdDouble(
                    (floorId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (all!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                floorId
            }
        } else {
            if (EvmeTixUtils.isFullScrFloor2Enabled()) {
                // Pairs full-screen id [0] with id [3], e.g. [a, b, c, d] gives Double(a, d).
                val f = findFullScrRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ?: return null
                AdUnitId.AdUnitIdDouble(
                    (f.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (all!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                // No cached floor and no floor flag on, so only the all-price id remains.
                all?.adUnitId
            }
        }
    }

    // -------------------------------------------------------------------------
    //  Request builders
    // -------------------------------------------------------------------------

    /** Builds the preload request for a single onboarding native-ad by its key. */
    fun buildPreloadRequest(key: String): NordaZoParams {
        // Every key resolves against the first onboarding item, with the layout from
        // EvmeTixUtils.getRetryCount(0) as the second argument.
        val item = VslTemplate3Sdk.getBaseConfig()
            .onboardingConfig.listOnboarding[0]
        val ad = item.nativeAd
        // Each floor key takes a fixed index and its own keep-alive flag, so the _2 key needs at
        // least three ids; any other key, such as the all-price key, takes the last id and the
        // all-price flag.
        return when (key) {
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR" -> NordaZoParams(
                AdUnitFactory.createAdUnit(ad.nativeAdIds[0]),
                EvmeTixUtils.getRetryCount(0), isPreload = true, preloadKey = key,
                isKeepAlive = AdSettings.getInstance().isOb1FloorEnabled
            )

            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1" -> NordaZoParams(
                AdUnitFactory.createAdUnit(ad.nativeAdIds[1]),
                EvmeTixUtils.getRetryCount(0), isPreload = true, preloadKey = key,
                isKeepAlive = AdSettings.getInstance().isOb1Floor1Enabled
            )

            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2" -> NordaZoParams(
                AdUnitFactory.createAdUnit(ad.nativeAdIds[2]),
                EvmeTixUtils.getRetryCount(0), isPreload = true, preloadKey = key,
                isKeepAlive = AdSettings.getInstance().isOb1Floor2Enabled
            )

            else -> NordaZoParams(
                AdUnitFactory.createAdUnit(ad.nativeAdIds.last()),
                EvmeTixUtils.getRetryCount(0), isPreload = true, preloadKey = key,
                isKeepAlive = AdSettings.getInstance().isFullScrAllPriceEnabled
            )
        }
    }

    /** Returns the preload request for the Onboarding-1 screen. */
    fun buildOb1Request(): NordaZoParams {
        val repo = NativeAdRepository.getInstance()
        // The first floor key in order 2FLOOR, _1, _2 with a preloaded ad wins; none cached gives
        // null.
        val floor = when {
            repo.hasPreloadedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR") ->
                buildPreloadRequest("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
            repo.hasPreloadedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") ->
                buildPreloadRequest("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
            repo.hasPreloadedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2") ->
                buildPreloadRequest("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
            else -> null
        }
        val all = buildPreloadRequest("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")
        // Key and layout come from the cached floor request, else the all-price one; keep-alive is
        // on when any OB1 floor flag or the all-price flag is set.
        return NordaZoParams(
            /* adUnitId = */ pickOb1AdUnit(floor, all),
            /* layoutId = */ floor?.layoutId ?: all.layoutId,
            isPreload = true,
            preloadKey = floor?.preloadKey ?: all.preloadKey,
            isKeepAlive = EvmeTixUtils.isAllNativeEnabled()
        )
    }

    /**
     * Builds a preload request for an onboarding screen identified only by its
     * position.
     *
     * @param index position in the onboarding list (0-based).
     * @param adUnitIds all ad-unit IDs available for that slot.
     * @param layoutId  layout id of the ad.
     */
    fun buildContentRequest(
        index: Int,
        adUnitIds: List<String>,
        layoutId: Int
    ): NordaZoParams {
        // Each handled index keeps every id or just the last one, plus the flag used as
        // keep-alive; index 2 and indexes above 3 keep every id with keep-alive off.
        val (ids, isLastSupported) = when (index) {
            0 -> {
                // With the flag off an empty list makes last() throw; EvmeTixUtils.showContent
                // calls this only with a non-empty list.
                val filtered = if (AdSettings.getInstance().isOb1FloorEnabled) adUnitIds
                else listOf(adUnitIds.last())
                Pair(filtered, AdSettings.getInstance().isFullScrAllPriceEnabled)
            }

            1 -> {
                val filtered = if (AdSettings.getInstance().isOnboarding2AllIdsEnabled) adUnitIds
                else listOf(adUnitIds.last())
                Pair(filtered, AdSettings.getInstance().isOnboarding2Enabled)
            }

            3 -> {
                val filtered = if (AdSettings.getInstance().isOnboarding3AllIdsEnabled) adUnitIds
                else listOf(adUnitIds.last())
                Pair(filtered, AdSettings.getInstance().isOnboarding3Enabled)
            }

            else -> Pair(adUnitIds, false)
        }
        // The key is 1-based, so index 0 gives PRELOAD_KEY_OB_CONTENT_BY_INDEX_1.
        return NordaZoParams(
            AdUnitFactory.createAdUnit(*ids.toTypedArray()),
            layoutId, isPreload = true,
            preloadKey = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_" + (index + 1),
            isKeepAlive = isLastSupported
        )
    }

    /** Returns the full-screen preload request for the given [preloadKey], or null. */
    fun findFullScrRequest(preloadKey: String): NordaZoParams? {
        // Only the first full-screen item supplies ids and layout.
        val fullScr = VslTemplate3Sdk.getBaseConfig().onboardingConfig.listOnboarding
            .firstOrNull { it is OnboardingAdFullScreen }
            ?: return null

        // Any key outside the three floor keys, including the all-price key, takes id [3] and the
        // double-id flag, so the list needs four ids.
        val (adUnitId, isKeepAlive) = when (preloadKey) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" ->
                fullScr.ad.nativeAdIds[1] to AdSettings.getInstance().isFullScrFloor1Enabled

            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" ->
                fullScr.ad.nativeAdIds[2] to AdSettings.getInstance().isFullScrFloor2Enabled

            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" ->
                fullScr.ad.nativeAdIds[0] to AdSettings.getInstance().isFullScrFloorEnabled

            else ->
                fullScr.ad.nativeAdIds[3] to AdSettings.getInstance().isFullScrDoubleIdEnabled
        }

        return NordaZoParams(
            AdUnitFactory.createAdUnit(adUnitId),
            fullScr.ad.resolveLayoutId(), isPreload = true, preloadKey = preloadKey,
            isKeepAlive = isKeepAlive
        )
    }

    /** Builds the waterfall full-screen request for the current config state. */
    fun buildFullScrRequest(): NordaZoParams? {
        val repo = NativeAdRepository.getInstance()
        val floor = when {
            repo.hasPreloadedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ->
                findFullScrRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")

            repo.hasPreloadedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ->
                findFullScrRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")

            repo.hasPreloadedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") ->
                findFullScrRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")

            else -> null
        }
        val all = findFullScrRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        // Example: nothing cached and a full-screen floor flag on gives Double(ids[0], ids[3])
        // with the all-price key and layout.
        val adUnitId = pickFullScrAdUnit(floor, all)
        val preloadKey = floor?.preloadKey ?: all?.preloadKey
        val layoutId = floor?.layoutId ?: all?.layoutId
        // Null when the config has no full-screen item; keep-alive is on when any full-screen
        // floor flag or the double-id flag is set.
        return if (adUnitId != null && layoutId != null && !preloadKey.isNullOrEmpty()) {
            NordaZoParams(
                /* adUnitId = */ adUnitId,
                /* layoutId = */ layoutId,
                isPreload = true,
                preloadKey = preloadKey,
                isKeepAlive = EvmeTixUtils.isAnyFullScrEnabled()
            )
        } else {
            null
        }
    }
}
