package preload

import app.ads2.AdUnitId
import app.config10.NativeAdConfig
import app.config10.OnboardingConfig.OnboardingItem
import app.nordazo.NordaZoParams
import firstopen.AppConfig

/** The native-ad params of template 1's onboarding pages, from its onboarding config. */
object OnboardingItemFactory {
    fun createPreloadParams(position: Int, nativeAd: NativeAdConfig, preloadKey: String) = NordaZoParams(
        adUnitId = AdUnitId.AdUnitIdSingle(nativeAd.nativeAdIds.last()),
        slotIndex = nativeAd.resolveLayoutId(),
        autoLoad = true,
        preloadKey = preloadKey,
        keepAlive = true,
    )

    /** The full-screen ad page's params; null when the onboarding has no such page. */
    fun getPreloadParams(): NordaZoParams? {
        val pages = AppConfig.getBaseConfig().onboardingConfig!!.listOnboarding
        val index = pages.indexOfFirst { it is OnboardingItem.OnboardingAdFullScreen }
        return if (index < 0) null else createPreloadParams(index, pages[index].nativeAd, OnboardingAdManager.slotKey(index))
    }
}
