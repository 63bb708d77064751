package app.adloader

import android.app.Activity
import app.ads2.preloadAd
import app.nativeads.NativeAdRepository
import app.remoteconfig3.AdSettings
import app.melrotia.VslTemplate3Sdk
import com.ads.control.helper.adnative.params.NativeResult

/**
 * Preloads the onboarding native ads.
 */
object EvmeTixUtils {

    /** Returns true if the given preload key has a cached ad. */
    fun hasCache(preloadKey: String): Boolean =
        NativeAdRepository.getInstance().getCachedAds(preloadKey).isNotEmpty()

    /**
     * Unlike hasCache, which checks that getCachedAds is non-empty, this asks hasPreloadedAd.
     * hasAnyFullScrCache uses this check, while hasOb1Cache uses hasCache.
     */
    private fun isCached(key: String): Boolean =
        NativeAdRepository.getInstance().hasPreloadedAd(key)

    /** Returns the layout id for the onboarding ad at [index], based on its UI-state setting. */
    fun getRetryCount(index: Int): Int =
        VslTemplate3Sdk.getBaseConfig().onboardingConfig.listOnboarding[index]
            .ad.let { ad ->
                when (index) {
                    // Indexes 0, 1 and 3 use their own UI-state setting, and every other index
                    // uses the default layout. The index must exist in listOnboarding.
                    0 -> ad.resolveLayoutId(AdSettings.getInstance().onboarding1UiState)
                    1 -> ad.resolveLayoutId(AdSettings.getInstance().onboarding2UiState)
                    3 -> ad.resolveLayoutId(AdSettings.getInstance().onboarding3UiState)
                    else -> ad.resolveLayoutId()
                }
            }

    /**
     * True when any of the three full-screen floor flags is on, not only the _2 one.
     */
    fun isFullScrFloor2Enabled(): Boolean =
        AdSettings.getInstance().isFullScrFloorEnabled ||
                AdSettings.getInstance().isFullScrFloor1Enabled ||
                AdSettings.getInstance().isFullScrFloor2Enabled

    fun isAnyFullScrEnabled(): Boolean =
        isFullScrFloor2Enabled() || AdSettings.getInstance().isFullScrDoubleIdEnabled

    fun isOb1Enabled(): Boolean =
        AdSettings.getInstance().isOb1FloorEnabled ||
                AdSettings.getInstance().isOb1Floor1Enabled ||
                AdSettings.getInstance().isOb1Floor2Enabled

    fun isAllNativeEnabled(): Boolean =
        isOb1Enabled() || AdSettings.getInstance().isFullScrAllPriceEnabled

    /** True if any full-screen native ad is already cached. */
    fun hasAnyFullScrCache(): Boolean =
        isCached("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ||
                isCached("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ||
                isCached("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") ||
                isCached("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")

    /** True if any OB1 native ad is already cached. */
    fun hasOb1Cache(): Boolean =
        hasCache("PRELOAD_KEY_NATIVE_OB1_2FLOOR") ||
                hasCache("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") ||
                hasCache("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")

    // ---- Content screens ----

    /** Preloads the onboarding content ad for [index]. */
    fun showContent(activity: Activity, index: Int) {
        val ad = VslTemplate3Sdk.getBaseConfig()
            .onboardingConfig.listOnboarding[index].ad
        // With no ids, last() inside buildContentRequest would throw, so a null request goes to
        // preloadAd instead.
        val request = if (ad.nativeAdIds.isNotEmpty()) {
            NativeAdPreloader.buildContentRequest(
                index, ad.nativeAdIds, getRetryCount(index)
            )
        } else {
            null
        }
        preloadAd(NativeAdRepository.getInstance(), activity, request)
    }

    // ---- Full-screen waterfall ----

    /**
     * Preloads the full-screen ad for the 2FLOOR key.
     */
    fun showFullScrFloor2(activity: Activity) {
        preloadAd(
            NativeAdRepository.getInstance(), activity,
            NativeAdPreloader.findFullScrRequest(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
            )
        )
    }

    /**
     * Preloads the 2FLOOR_1 full-screen ad, but only if the 2FLOOR one hasn't
     * been cached.
     */
    fun showFullScrFloor1IfNeeded(activity: Activity) {
        // Skipped when 2FLOOR already has cached ads, so _1 is fetched only when that higher floor
        // is absent.
        if (!hasCache("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
            preloadAd(
                NativeAdRepository.getInstance(), activity,
                NativeAdPreloader.findFullScrRequest(
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                )
            )
        }
    }

    /**
     * Preloads a full-screen ad at onboarding step 2, unless the 2FLOOR or
     * 2FLOOR_1 ad is already cached.
     */
    suspend fun preloadNativeFullScrAtOB2(activity: Activity) {
        // If either higher floor is already cached, nothing more is loaded here.
        val isTwoFloor = hasCache("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        val isOneFloor = hasCache("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        if (isTwoFloor || isOneFloor) return

        // These are the AdSettings flags, not the EvmeTixUtils helper. With double-id and floor2,
        // load _2 and then all-price if _2 yields no ad. With double-id only, load all-price; with
        // floor2 only, load _2; with neither, load nothing.
        if (AdSettings.getInstance().isFullScrDoubleIdEnabled &&
            AdSettings.getInstance().isFullScrFloor2Enabled
        ) {
            // Try 2FLOOR_2; fall back to all_price if it yields no ad.
            showFullScrSecond(activity)
            // Suspends until the _2 preload result arrives. A null result, or one whose b() is
            // null, triggers the all-price load.
            val result = NativeAdRepository.getInstance()
                .awaitPreloadedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            val ad = (result as NativeResult.a_2?)?.b()
            if (ad == null) showFullScrAllPrice(activity)
        } else if (AdSettings.getInstance().isFullScrDoubleIdEnabled &&
            !AdSettings.getInstance().isFullScrFloor2Enabled
        ) {
            showFullScrAllPrice(activity)
        } else if (!AdSettings.getInstance().isFullScrDoubleIdEnabled &&
            AdSettings.getInstance().isFullScrFloor2Enabled
        ) {
            showFullScrSecond(activity)
        }
    }

    private fun showFullScrAllPrice(activity: Activity) {
        preloadAd(
            NativeAdRepository.getInstance(), activity,
            NativeAdPreloader.findFullScrRequest(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
            )
        )
    }

    private fun showFullScrSecond(activity: Activity) {
        preloadAd(
            NativeAdRepository.getInstance(), activity,
            NativeAdPreloader.findFullScrRequest(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"
            )
        )
    }

    /**
     * Preloads the OB1 native ad for [key].
     */
    fun showPreloadedAd(activity: Activity, key: String) {
        val request = NativeAdPreloader.buildPreloadRequest(key)
        preloadAd(NativeAdRepository.getInstance(), activity, request)
    }

    // ---- OB1 double-id waterfall ----

    /**
     * Two-key OB1 waterfall. Preloads [key1]; when both keys are enabled and
     * [key1] yields no ad, preloads [key2].
     */
    suspend fun preloadEvmeTix1DoubleIds(
        activity: Activity,
        key1: String,
        key2: String
    ) {
        // Each request's isKeepAlive flag decides whether its key is loaded. Both requests are
        // built first, so the config is read for both keys even when one goes unused.
        val req1 = NativeAdPreloader.buildPreloadRequest(key1)
        val req2 = NativeAdPreloader.buildPreloadRequest(key2)
        if (req1.isKeepAlive && !req2.isKeepAlive) {
            showPreloadedAd(activity, key1)
        } else if (req1.isKeepAlive && req2.isKeepAlive) {
            showPreloadedAd(activity, key1)
            // Waits for key1's result, and key2 is loaded only when key1 yields no ad.
            val result = NativeAdRepository.getInstance().awaitPreloadedAd(key1)
            val ad = (result as NativeResult.a_2?)?.b()
            if (ad == null) showPreloadedAd(activity, key2)
        } else if (!req1.isKeepAlive && req2.isKeepAlive) {
            showPreloadedAd(activity, key2)
        }
    }
}
