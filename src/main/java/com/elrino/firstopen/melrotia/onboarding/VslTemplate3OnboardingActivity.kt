/*
 * Hosts the onboarding pager for this template. It reads the onboarding config from the SDK, turns
 * each config item into a page with its fragment and ad request, and makes loader calls when the
 * page is 0 or 1. When onboarding ends, it clears the pending flag and passes the serialized
 * config holder, with the launch extras, into the SDK's init. The page fragments cast their
 * activity to this class to reach dotsIndicator, so they only work inside it.
 */
package com.elrino.firstopen.melrotia.onboarding

import app.adloader.NativeAdPreloader
import app.adloader.EvmeTixLoader
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.config10.OnboardingConfig
import app.config10.OnboardingConfig.OnboardingItem
import app.onboarding2.OnboardingActivity
import firstopen.R
import holder.BaseConfigHolder
import app.host.SingletonApp
import kotlinx.coroutines.launch
import onboarding2.OnboardingFragment
import onboarding2.OnboardingPageItem
import app.remoteconfig3.AdSettings
import app.melrotia.VslTemplate3Sdk
import support.AnalyticsLogger2

class VslTemplate3OnboardingActivity : OnboardingActivity() {

    /**
     * Read lazily, so the SDK config is first touched when something such as getLayoutRes needs
     * it.
     */
    private val onboardingConfig: OnboardingConfig by lazy {
        VslTemplate3Sdk.config.onboardingConfig
    }

    override fun getLayoutRes(): Int = onboardingConfig.layoutId

    override fun getConfigHolder(): BaseConfigHolder = SingletonApp.holder

    override fun setupPager(savedInstanceState: Bundle?) {
        // The ids are checked before the base setup so that a mismatched layout fails with a clear
        // message.
        requireNotNull(findViewById<View>(R.id.viewPagerOnboarding)) {
            "Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml"
        }
        requireNotNull(findViewById<View>(R.id.indicatorPageOnboarding)) {
            "Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml"
        }

        super.setupPager(savedInstanceState)

        dotsIndicator.f(getPager())
    }

    override fun createPages(): List<OnboardingPageItem<OnboardingFragment>> {
        // Full-screen items get no request or provider here because their fragment builds its own
        // in createAdHelper. Any other item type throws IllegalStateException.
        return onboardingConfig.listOnboarding.mapIndexed { index, it ->
            when (it) {
                is OnboardingItem.OnboardingContent -> {
                    // The first page uses its own request builder. Later content pages pass their
                    // index, their segments and a retry count for that index. loadNativeAd is
                    // called for every content page while the list is built.
                    val adRequest = if (index == 0) NativeAdPreloader.buildOb1Request() else NativeAdPreloader.buildContentRequest(
                        index,
                        segments = it.ad.segments,
                        retryCount = EvmeTixLoader.getRetryCount(index)
                    )
                    OnboardingPageItem(
                        fragment = VslTemplate3OnboardingFragment.newInstance(it),
                        position = index,
                        adRequest = adRequest,
                        adProvider = loadNativeAd(adRequest)
                    )
                }

                is OnboardingItem.OnboardingAdFullScreen -> OnboardingPageItem(
                    fragment = OnboardingAdFullScreenFragment.newInstance(it),
                    position = index,
                    adRequest = null,
                    adProvider = null
                )

                else -> error("No type declare for ${it.javaClass.simpleName}")
            }
        }
    }

    override fun onOnboardingComplete() {
        AnalyticsLogger2.logCompleteObFlow()
        getConfigHolder().setOnboardingPending(false)
        // Uses an empty bundle when the launch intent has no extras, then stores the serialized
        // holder under the SDK's extra key.
        val data = intent.extras ?: bundleOf()
        data.putString(VslTemplate3Sdk.extraKey, getConfigHolder().serialize())
        VslTemplate3Sdk.init(this, data)
    }

    override fun getPager(): ViewPager = findViewById(R.id.viewPagerOnboarding)

    val dotsIndicator: DotsIndicator
        get() = findViewById(R.id.indicatorPageOnboarding)

    fun onPageChanged(position: Int) {
        // Only positions 0 and 1 do anything, and each call is gated by its own setting.
        when (position) {
            0 -> {
                if (AdSettings.instance.isContentEnabled()) {
                    EvmeTixLoader.showContent(this, 1)
                }

                if (AdSettings.instance.isFloor1Enabled()) {
                    EvmeTixLoader.showFullScrFloor1IfNeeded(this)
                }
            }

            1 -> {
                if (EvmeTixLoader.isAnyFullScrEnabled()) {
                    // The preload runs in the activity's lifecycleScope, so it is cancelled if the
                    // activity is destroyed.
                    lifecycleScope.launch {
                        EvmeTixLoader.preloadFullScrAtOB2(this@VslTemplate3OnboardingActivity)
                    }
                }
                if (AdSettings.instance.isSecondFullScrEnabled()) {
                    EvmeTixLoader.showContent(this, 3)
                }
            }
        }
    }
}
