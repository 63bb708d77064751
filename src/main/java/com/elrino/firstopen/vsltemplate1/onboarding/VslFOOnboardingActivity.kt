/*
 * Builds the onboarding pager from the onboarding config and reacts to page changes and to the end
 * of the flow. The config is read lazily on first use, from getLayoutId or createPages.
 * createPages turns each config entry into a page keyed by its list index. Content entries get
 * native-ad preload params and a helper for that slot, while full-screen ad entries get neither.
 * onPageSelected starts ad preloads or an interstitial for the first two positions, depending on
 * remote flags. onOnboardingComplete logs the event, clears the pending flag and hands the intent
 * extras on to AppConfig.onSplashStarted.
 */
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
import onboarding2.OnboardingFragment
import onboarding2.OnboardingPageItem
import com.elrino.firstopen.vsltemplate1.onboarding.OnboardingFragment as VslFOOnboardingFragment
import preload.OnboardingAdManager
import preload.OnboardingItemFactory
import app.remoteconfig5.RemoteFlagsHolder
import resources.R.id as R_Ids
import config.BaseConfigHolder
import support.AnalyticsLogger2

class VslFOOnboardingActivity : OnboardingActivity() {
    /**
     * Read once per activity; if the base config has no onboarding config, the !! in
     * loadOnboardingConfig throws a NullPointerException on first access.
     */
    private val onboardingConfig by lazy {
        loadOnboardingConfig()
    }

    private fun loadOnboardingConfig(): OnboardingConfig =
        AppConfig.getBaseConfig().onboardingConfig!!

    override fun getLayoutId(): Int = onboardingConfig.layoutId
    /**
     * Resolved from SharedInstance on every access rather than cached.
     */
    val stateHolder: BaseConfigHolder
        get() = SharedInstance.getSharedInstance()

    override val pager: ViewPager
        get() = findViewById(R_Ids.viewPagerOnboarding)

    val dotsIndicator: DotsIndicator
        get() = findViewById(R_Ids.indicatorPageOnboarding)

    override fun setupPager(savedInstanceState: Bundle?) {
        // Both views are checked before the base setup, so a layout that lacks one fails with a
        // message naming the id instead of failing later through the non-null getters.
        if (findViewById<View>(R_Ids.viewPagerOnboarding) == null) {
            throw IllegalArgumentException("Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml")
        }

        if (findViewById<View>(R_Ids.indicatorPageOnboarding) == null) {
            throw IllegalArgumentException("Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml")
        }

        super.setupPager(savedInstanceState)
        dotsIndicator.setViewPager(pager)
    }

    /**
     * The pageId is the list index, so the content entry at index 2 gets pageId 2 and the preload
     * key OnboardingAdManager.slotKey(2); any other item type throws IllegalStateException through
     * error().
     */
    override fun createPages(): List<OnboardingPageItem<OnboardingFragment>> = onboardingConfig.listOnboarding
        .mapIndexed { index, data ->
            when (data) {
                is OnboardingItem.OnboardingContent -> {
                    // Position and preload key both come from the same index, which keeps each
                    // page's preload slot matched to its place in the pager.
                    val params = OnboardingItemFactory.createPreloadParams(
                        position = index,
                        nativeAd = data.nativeAd,
                        preloadKey = OnboardingAdManager.slotKey(index)
                    )

                    OnboardingPageItem<OnboardingFragment>(
                        fragment = VslFOOnboardingFragment.newInstance(data),
                        pageId = index.toLong(),
                        nativeConfig = params,
                        nativeAdHelper = getNordaZo(params)
                    )
                }

                is OnboardingItem.OnboardingAdFullScreen -> {
                    // Full screen ad page, no preloaded native ad
                    OnboardingPageItem<OnboardingFragment>(
                        fragment = VslFOOnboardingAdFullScreenFragment.newInstance(data),
                        pageId = index.toLong(),
                        nativeConfig = null,
                        nativeAdHelper = null
                    )
                }

                else -> {
                    error("No type declare for ${data.javaClass.simpleName}")
                }
            }
        }

    override fun onOnboardingComplete() {
        AnalyticsLogger2.logCompleteObFlow()
        // The pending flag is cleared before navigating away.
        stateHolder.setOnboardingPending(false)
        // Incoming extras are reused when present, otherwise an empty bundle, and the target is
        // added under AppConfig.languageKey before handing back.
        val extras = intent.extras ?: bundleOf()
        extras.putString(AppConfig.languageKey, stateHolder.getLanguageCode())
        AppConfig.onSplashStarted(this, extras)
    }

    /**
     * Positions other than 0 and 1 do nothing. On page 0, page 1 is preloaded when the onboarding
     * ad flag is on, and an interstitial is shown when the app-open flag is on.
     */
    fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                if (RemoteFlagsHolder.flags.isOnboardingAdEnabled) {
                    OnboardingAdManager.preloadOnboardingPage(this, 1)
                }

                if (RemoteFlagsHolder.flags.isAppOpenEnabled) {
                    OnboardingAdManager.showInterstitial(this)
                }
            }

            1 -> {
                if (OnboardingAdManager.shouldPreload()) {
                    // The extra preload runs in lifecycleScope, so it is cancelled if the activity
                    // is destroyed first.
                    lifecycleScope.launch {
                        OnboardingAdManager.preloadOnboardingExtra(this@VslFOOnboardingActivity)
                    }
                }

                if (RemoteFlagsHolder.flags.isInterstitialEnabled) {
                    // Page 3 is preloaded here only when the interstitial flag is on.
                    OnboardingAdManager.preloadOnboardingPage(this, 3)
                }
            }
        }
    }
}
