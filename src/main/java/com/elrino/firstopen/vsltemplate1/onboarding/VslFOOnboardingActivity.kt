package com.elrino.firstopen.vsltemplate1.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.config10.OnboardingConfig
import app.config10.OnboardingConfig.OnboardingItem
import app.onboarding2.OnboardingActivity
import firstopen.AppConfig
import app.instance.SharedInstance
import kotlinx.coroutines.launch
import page.OnboardingFragment
import onboarding2.OnboardingPageItem
import preload.OnboardingAdManager
import preload.OnboardingItemFactory
import app.remoteconfig5.RemoteFlagsHolder
import res.R_Ids
import state.BaseConfigHolder
import support.AnalyticsLogger2

class VslFOOnboardingActivity : OnboardingActivity() {
    /**
     * Lazy, so the config is fetched once and then reused by layoutResId and createPages.
     */
    private val onboardingConfig by lazy {
        loadOnboardingConfig()
    }

    private fun loadOnboardingConfig(): OnboardingConfig =
        AppConfig.getInstance().onboardingConfig

    override val layoutResId: Int
        get() = onboardingConfig.layoutId
    override val stateHolder: BaseConfigHolder
        get() = SharedInstance.stateHolder()

    override val pager: ViewPager
        get() = findViewById(R_Ids.viewPagerOnboarding)

    val dotsIndicator: DotsIndicator
        get() = findViewById(R_Ids.indicatorPageOnboarding)

    override fun setupPager(state: Bundle?) {
        // These checks run before super.setupPager so a layout missing either id fails with a
        // message naming the id, not an error from the non-null getters.
        if (findViewById<View>(R_Ids.viewPagerOnboarding) == null) {
            throw IllegalArgumentException("Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml")
        }

        if (findViewById<View>(R_Ids.indicatorPageOnboarding) == null) {
            throw IllegalArgumentException("Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml")
        }

        super.setupPager(state)
        dotsIndicator.f(pager)
    }

    /**
     * Pages follow the config list order. The index is both the page position and the ad slot key,
     * so reordering the config moves ads between pages.
     */
    override fun createPages(): List<OnboardingPageItem<OnboardingFragment>> = onboardingConfig.listOnboarding
        .mapIndexed { index, data ->
            when (data) {
                is OnboardingItem.OnboardingContent -> {
                    val params = OnboardingItemFactory.createPreloadParams(
                        position = index,
                        preloadKey = data.ad.preloadKey,
                        adUnitId = OnboardingAdManager.slotKey(index)
                    )

                    OnboardingPageItem(
                        fragment = VslFOOnboardingFragment.newInstance(data),
                        position = index,
                        preloadParams = params,
                        adHelper = loadNativeAd(params)
                    )
                }

                is OnboardingItem.OnboardingAdFullScreen -> {
                    // Full screen ad page, no preloaded native ad
                    OnboardingPageItem(
                        fragment = VslFOOnboardingAdFullScreenFragment.newInstance(data),
                        position = index,
                        preloadParams = null,
                        adHelper = null
                    )
                }

                else -> {
                    // Any item type not handled above stops page creation here instead of leaving
                    // a gap in the pager.
                    error("No type declare for ${data.javaClass.simpleName}")
                }
            }
        }

    override fun onOnboardingComplete() {
        AnalyticsLogger2.logCompleteObFlow()
        stateHolder.setCompleted(false)
        // Incoming extras are reused when present, otherwise an empty bundle, and the target is
        // added under AppConfig.extraKey() before navigating.
        val b = intent.extras ?: bundleOf()
        b.putString(AppConfig.extraKey(), stateHolder.target)
        AppConfig.navigate(this, b)
    }

    /**
     * Only positions 0 and 1 trigger ad work. Every other position does nothing here.
     */
    fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                if (RemoteFlagsHolder.getFlags().isOnboardingAdEnabled) {
                    OnboardingAdManager.showAd(this, 1)
                }

                if (RemoteFlagsHolder.getFlags().isAppOpenEnabled) {
                    OnboardingAdManager.showInterstitial(this)
                }
            }

            1 -> {
                if (OnboardingAdManager.shouldPreload()) {
                    // Tied to the activity lifecycle, so the preload is cancelled if the activity
                    // is destroyed.
                    lifecycleScope.launch {
                        OnboardingAdManager.preloadAds(this@VslFOOnboardingActivity)
                    }
                }

                if (RemoteFlagsHolder.getFlags().isInterstitialEnabled) {
                    OnboardingAdManager.showAd(this, 3)
                }
            }
        }
    }
}
