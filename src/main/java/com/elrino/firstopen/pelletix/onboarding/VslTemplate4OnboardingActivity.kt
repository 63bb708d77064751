/*
 * Builds this template's onboarding pager from up to four pages. Each page is switched on by a
 * flag on ThemeHolder.defaultTheme and reads a fixed slot of the template's onboarding config.
 * Pages with native ads get an ad config and a helper from getNordaZo. For the first, second and
 * fourth pages, the fragment chosen depends on what EvmeTixPreloader reports as preloaded.
 * setupPager checks both required views before the base setup and binds the dots indicator
 * afterwards. Finishing the flow opens the billing screen or the next step, while any answer event
 * from VslSdk goes straight to the next step.
 */
package com.elrino.firstopen.pelletix.onboarding

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ads.NativeAdPreloader
import app.ads.EvmeTixPreloader
import app.adsconfig.ThemeHolder
import billing.AppConfig
import androidx.core.os.bundleOf
import com.elrino.billing.ui.VslBillingActivity
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import config.BaseConfigHolder
import app.resources.R
import support.AnalyticsLogger2
import firstopenutils.restartApp
import app.onboarding2.OnboardingActivity
import onboarding.Onboarding1Fragment
import onboarding.Onboarding2Fragment
import onboarding.Onboarding3Fragment
import onboarding.Onboarding4Fragment
import onboarding.Onboarding5Fragment
import app.onboarding.pelletix.VslTemplate4Onboarding21Fragment
import app.onboarding.pelletix.VslTemplate4Onboarding22Fragment
import pelletix.onboarding.ob3.VslTemplate4Onboarding3BaseFragment
import app.onboarding3.FirstOnboardingFragment
import app.onboarding3.SecondOnboardingFragment
import onboarding2.OnboardingFragment
import onboarding2.OnboardingPageItem
import app.paywall2.PayWallConfigLoader
import app.firstopen.template4.Template4Sdk
import app.vsl.template4.VslTemplate4Module
import app.config10.OnboardingConfig
import app.cache.UiConfigDataStore
import app.vsl.VslSdk
import app.answer.AnswerCallback

internal class VslTemplate4OnboardingActivity : OnboardingActivity() {
    /**
     * Resolved on first access, so Template4Sdk.config must be ready by the time the layout or the
     * pages are built.
     */
    private val onboardingConfig by lazy {
        Template4Sdk.config.onboardingConfig
    }

    override fun getLayoutId(): Int {
        val uiConfig = UiConfigDataStore(this)
        // A valid stored UI config selects the default layout; only when it is not valid does the
        // layout id from the onboarding config apply.
        return if (uiConfig.isConfigValid()) {
            R.layout.activity_onboarding_default
        } else {
            onboardingConfig.layoutId
        }
    }

    override fun getAdConfig(): BaseConfigHolder {
        return VslTemplate4Module.getInstance()
    }

    override fun setupPager(savedInstanceState: Bundle?) {
        // Both views are checked before super.setupPager because the pager and dotsIndicator
        // getters look them up by id; a missing view fails here with a message naming the id.
        requireNotNull(
            findViewById<View?>(R.id.viewPagerOnboarding),
        ) { "Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml" }

        require(
            findViewById<View?>(R.id.indicatorPageOnboarding) != null,
        ) { "Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml" }

        super.setupPager(savedInstanceState)
        // The indicator is attached only after the base setup has run on the pager.
        dotsIndicator.setViewPager(pager)
    }

    override fun createPages(): List<OnboardingPageItem<OnboardingFragment>> {
        val result = mutableListOf<OnboardingPageItem<OnboardingFragment>>()

        // Flag N reads slot N-1 of listOnboarding and casts it, so a shorter list throws
        // IndexOutOfBoundsException and an entry of another kind throws ClassCastException.
        if (ThemeHolder.defaultTheme.isOnb1ScreenEnabled) {
            val onboardingContent = onboardingConfig.listOnboarding[0] as OnboardingConfig.OnboardingItem.OnboardingContent
            // Unlike pages two and four, the first page takes the preloader's loading config
            // instead of building one from the content's ad ids.
            val configLoading = NativeAdPreloader.getLoadingAdConfig()
            val loadObNativeAds = EvmeTixPreloader
            // The first page variant depends on which native ad was preloaded
            val onboardingFragment = when {
                // Cases are tried in order and the first match wins: with no Lfo2 preload and both
                // the OB1_2FLOOR and OB1_2FLOOR_1 keys cached, Onboarding2Fragment is used; with
                // nothing cached, Onboarding5Fragment.
                loadObNativeAds.hasLfo2Preload() -> {
                    Onboarding1Fragment.newInstance(onboardingContent)
                }

                loadObNativeAds.hasCachedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR") -> {
                    Onboarding2Fragment.newInstance(onboardingContent)
                }

                loadObNativeAds.hasCachedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") -> {
                    Onboarding3Fragment.newInstance(onboardingContent)
                }

                loadObNativeAds.hasCachedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2") -> {
                    Onboarding4Fragment.newInstance(onboardingContent)
                }

                else -> {
                    Onboarding5Fragment.newInstance(onboardingContent)
                }
            }
            // System.nanoTime gives a fresh id on every createPages call, so pages rebuilt by
            // reloadPages get ids different from the earlier ones.
            result += OnboardingPageItem(
                fragment = onboardingFragment,
                pageId = System.nanoTime(),
                nativeConfig = configLoading,
                nativeAdHelper = getNordaZo(configLoading),
            )
        }

        if (ThemeHolder.defaultTheme.isOnb2ScreenEnabled) {
            val onboardingContent = onboardingConfig.listOnboarding[1] as OnboardingConfig.OnboardingItem.OnboardingContent
            // Built from the slot index, the content's own native ad ids and the layout
            // EvmeTixPreloader returns for that same index.
            val adConfig = NativeAdPreloader.buildContentConfigWithLfo(1, onboardingContent.nativeAd.nativeAdIds, EvmeTixPreloader.getLayoutResId(1))
            result += OnboardingPageItem(
                fragment = if (EvmeTixPreloader.hasLfo2Preload()) {
                    VslTemplate4Onboarding21Fragment.newInstance(onboardingContent)
                } else {
                    VslTemplate4Onboarding22Fragment.newInstance(onboardingContent)
                },
                pageId = System.nanoTime(),
                nativeConfig = adConfig,
                nativeAdHelper = getNordaZo(adConfig),
            )
        }

        if (ThemeHolder.defaultTheme.isOnb3ScreenEnabled) {
            // The third slot must hold a full-screen ad entry rather than content; its page has
            // the fixed id 0 and no native config or helper.
            val onboardingFullScreenAd = onboardingConfig.listOnboarding[2] as OnboardingConfig.OnboardingItem.OnboardingAdFullScreen
            result += OnboardingPageItem(
                fragment = VslTemplate4Onboarding3BaseFragment.newInstance(onboardingFullScreenAd),
                pageId = 0L,
                nativeConfig = null,
                nativeAdHelper = null,
            )
        }

        if (ThemeHolder.defaultTheme.isOnb4ScreenEnabled) {
            val onboardingContent = onboardingConfig.listOnboarding[3] as OnboardingConfig.OnboardingItem.OnboardingContent
            val adConfig = NativeAdPreloader.buildContentConfigWithLfo(3, onboardingContent.nativeAd.nativeAdIds, EvmeTixPreloader.getLayoutResId(3))
            result += OnboardingPageItem(
                fragment = if (EvmeTixPreloader.hasLfo2Preload()) {
                    FirstOnboardingFragment.newInstance(onboardingContent)
                } else {
                    SecondOnboardingFragment.newInstance(onboardingContent)
                },
                pageId = System.nanoTime(),
                nativeConfig = adConfig,
                nativeAdHelper = getNordaZo(adConfig),
            )
        }

        // Disabled flags just leave their page out, so the list holds zero to four pages in flag
        // order.
        return result
    }

    override fun onOnboardingComplete() {
        AnalyticsLogger2.logCompleteObFlow()
        val remoteSystemJson = PayWallConfigLoader.getRemoteSystemJson()
        // contains is a plain substring test on the raw remote JSON text: the key appearing
        // anywhere in it, with a non-premium user, opens the billing screen instead of the next
        // step.
        if (remoteSystemJson.contains("after_onboarding") && !AppConfig.getInstance().isPremium()) {
            VslBillingActivity.start(this, "after_onboarding")
        } else {
            launchNextScreen()
        }
    }

    private fun launchNextScreen() {
        // Without extras on the launching intent an empty bundle is used; EXTRA_NEXT carries the
        // name of this screen's config holder.
        val bundle = intent.extras ?: bundleOf()
        bundle.putString(Template4Sdk.EXTRA_NEXT, getAdConfig().getName())
        Template4Sdk.onSplashStarted(this, bundle)
    }

    /**
     * Both getters call findViewById on every access rather than caching the view.
     */
    override val pager: ViewPager
        get() = findViewById(R.id.viewPagerOnboarding)

    val dotsIndicator: DotsIndicator
        get() = findViewById(R.id.indicatorPageOnboarding)

    fun reloadPages() {
        // With an Lfo2 preload present nothing is rebuilt and the current pages stay.
        if (EvmeTixPreloader.hasLfo2Preload()) return
        val pagerAdapter = this.pagerAdapter
        // Pages are rebuilt from the current flags and preload state, and each fragment is marked
        // ready before the whole list replaces the adapter's pages.
        val pages = createPages().onEach {
            it.fragment.markReady()
        }
        pagerAdapter.updatePages(pages)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the SDK is disabled or not initialized, restartApp is called before the base
        // onCreate runs.
        if (!Template4Sdk.isEnabled() || !Template4Sdk.isInitialized()) restartApp()
        super.onCreate(savedInstanceState)
        // All three answer events go to launchNextScreen and skip the billing check used by
        // onOnboardingComplete.
        VslSdk.setListener(object : AnswerCallback {
            override fun onAnswerSelected(source: String) {
                launchNextScreen()
            }

            override fun onAnswerSkipped(source: String) {
                launchNextScreen()
            }

            override fun onAnswerChanged(source: String) {
                launchNextScreen()
            }
        })
    }
}
