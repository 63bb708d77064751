package preload

import androidx.appcompat.app.AppCompatActivity
import android.app.Activity
import app.ads2.InterstitialAdManager
import app.ads2.preloadAd
import app.nativeads.NativeAdRepository
import app.remoteconfig5.RemoteFlags
import billing.AppConfig as BillingConfig
import firstopen.AppConfig

/** Preloads and shows the ads of template 1's onboarding pages. */
object OnboardingAdManager {
    fun slotKey(position: Int): String = "PRELOAD_KEY_NATIVE_OB${position + 1}"

    /** Preloads the native ad of the onboarding page at [position]. */
    fun preloadOnboardingPage(activity: Activity, position: Int) {
        val page = AppConfig.getBaseConfig().onboardingConfig!!.listOnboarding.getOrNull(position) ?: return
        NativeAdRepository.getInstance()
            .preloadAd(activity, OnboardingItemFactory.createPreloadParams(position, page.nativeAd, slotKey(position)))
    }

    /** Preloads the full-screen ad page's native ad. */
    fun preloadOnboardingExtra(activity: Activity) {
        NativeAdRepository.getInstance().preloadAd(activity, OnboardingItemFactory.getPreloadParams())
    }

    fun shouldPreload(): Boolean = RemoteFlags.isShow303Onb3Native

    /** Premium users see no ads. */
    fun isAdDisabled(): Boolean = BillingConfig.getInstance().isPremium()

    fun showInterstitial(activity: AppCompatActivity) {
        InterstitialAdManager.showAdOrProceed(activity, true) {}
    }
}
