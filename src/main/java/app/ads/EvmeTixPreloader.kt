package app.ads

import android.app.Activity
import app.ads2.preloadAd
import app.adsconfig.ThemeHolder
import app.firstopen.template4.Template4Sdk
import app.melrevan.MelreVanPreloader
import app.nativeads.NativeAdRepository
import app.nordazo.NordaZoParams
import com.ads.control.helper.adnative.params.NativeResult

/**
 * Preloads the template-4 onboarding native ads (the first page, the content pages and the
 * full-screen page) under their preload keys, with the configs NativeAdPreloader builds, and tells
 * which of them are switched on or already held.
 */
object EvmeTixPreloader {
    private val theme get() = ThemeHolder.defaultTheme
    private val repository get() = NativeAdRepository.getInstance()
    private val ob1Keys = listOf("PRELOAD_KEY_NATIVE_OB1_2FLOOR", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
    private val fullScreenKeys = listOf(
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR", "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1",
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2", "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
    )

    /** Any floor of the first onboarding page's native ad is on. */
    fun isPrimaryNativeEnabled(): Boolean =
        theme.showOnb1NativeHighEnabled || theme.showOnb1NativeHigh1Enabled || theme.showOnb1NativeHigh2Enabled

    fun isAnyNativeEnabled(): Boolean = isPrimaryNativeEnabled() || theme.showOnb1NativeEnabled

    /** Any floor of the full-screen page's native ad is on. */
    fun isSecondaryNativeEnabled(): Boolean =
        theme.showOnb3NativeHighEnabled || theme.showOnb3NativeHigh1Enabled || theme.showOnb3NativeHigh2Enabled

    fun isNativeEnabled(): Boolean = isSecondaryNativeEnabled() || theme.showOnb3NativeEnabled

    fun hasCachedAd(preloadKey: String): Boolean = repository.getPreloadedAds(preloadKey).isNotEmpty()

    fun hasOb1Preload(): Boolean = ob1Keys.any { hasCachedAd(it) || repository.isPreloading(it) }

    fun hasFullScreenCached(): Boolean = fullScreenKeys.any { hasCachedAd(it) }

    /** A full-screen preload is still running. */
    fun hasFullScreenReady(): Boolean = fullScreenKeys.any { repository.isPreloading(it) }

    val hasFullScreenPreloads: Boolean get() = hasFullScreenCached() || hasFullScreenReady()

    /** The language screen's second native (LFO2) already holds an ad. */
    fun hasLfo2Preload(): Boolean =
        MelreVanPreloader.hasPreloadedAd(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO2_2FLOOR) ||
            MelreVanPreloader.hasPreloadedAd(MelreVanPreloader.PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1)

    /** The layout of the onboarding ad at [index], by its page's remote layout setting. */
    fun getLayoutResId(index: Int): Int {
        val ad = Template4Sdk.config.onboardingConfig.listOnboarding[index].nativeAd
        return when (index) {
            0 -> ad.resolveLayoutId(theme.onb1NativeAdsLayout)
            1 -> ad.resolveLayoutId(theme.onb2NativeAdsLayout)
            3 -> ad.resolveLayoutId(theme.onb4NativeAdsLayout)
            else -> ad.resolveLayoutId()
        }
    }

    /** Preloads the first page's ad under [preloadKey]. */
    fun showEvmeTix1(activity: Activity, preloadKey: String) {
        repository.preloadAd(activity, NativeAdPreloader.createConfigForKey(preloadKey))
    }

    /** Preloads the full-screen page's ad under [preloadKey]. */
    fun showEvmeTix3(activity: Activity, preloadKey: String) {
        repository.preloadAd(activity, NativeAdPreloader.findConfigForKey(preloadKey))
    }

    /** Preloads the ad of the content page at index [screen] of the onboarding list. */
    fun showEvmeTix(activity: Activity, screen: Int) {
        val ad = Template4Sdk.config.onboardingConfig.listOnboarding[screen].nativeAd
        repository.preloadAd(activity, NativeAdPreloader.buildContentConfigWithLfo(screen, ad.nativeAdIds, getLayoutResId(screen)))
    }

    suspend fun preloadOb1Floors(activity: Activity, primaryKey: String, fallbackKey: String) =
        preloadDouble(activity, NativeAdPreloader.createConfigForKey(primaryKey), NativeAdPreloader.createConfigForKey(fallbackKey))

    suspend fun preloadObFullScreenFloor(activity: Activity, primaryKey: String, fallbackKey: String) =
        preloadDouble(activity, NativeAdPreloader.findConfigForKey(primaryKey), NativeAdPreloader.findConfigForKey(fallbackKey))

    suspend fun preloadNativeFullScreen(activity: Activity, primaryKey: String, fallbackKey: String) =
        preloadObFullScreenFloor(activity, primaryKey, fallbackKey)

    suspend fun preloadAndAwait(activity: Activity, primaryKey: String, fallbackKey: String) =
        preloadObFullScreenFloor(activity, primaryKey, fallbackKey)

    /**
     * keepAlive tells whether a unit is on. With both on, the fallback loads only when the
     * primary's load ends without an ad.
     */
    private suspend fun preloadDouble(activity: Activity, primary: NordaZoParams, fallback: NordaZoParams) {
        when {
            primary.keepAlive && fallback.keepAlive -> {
                repository.preloadAd(activity, primary)
                val result = repository.awaitAd(primary.preloadKey) as NativeResult.Loaded?
                if (result?.nativeAd == null) repository.preloadAd(activity, fallback)
            }
            primary.keepAlive -> repository.preloadAd(activity, primary)
            fallback.keepAlive -> repository.preloadAd(activity, fallback)
        }
    }
}
