/*
 * Base activity that runs a ViewPager of onboarding pages and answers the PageCallbacks its pages
 * make. setupPager must run before the other callbacks, because it builds pagerAdapter from
 * createPages and binds it to pager. indexOf, loadAd and refreshNextUpdatablePage all read that
 * adapter's page list. onRelease moves forward one page at a time, and on the last page it leaves
 * onboarding either through the full-screen native ad activity or through an interstitial whose
 * callback runs onOnboardingComplete. getNordaZo builds a native ad helper from NordaZoParams.
 */
package app.onboarding2

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import adconfig.AdConfig
import app.nordazo.NordaZoParams
import app.ads.NativeAdPreloader
import app.ads2.AdFactory
import app.ads2.InterstitialAdManager
import app.adsconfig.ThemeHolder
import app.base.BaseActivity
import app.ads.EvmeTixPreloader
import nativead.NativeAdHelper
import com.elrino.firstopen.pelletix.onboarding.reuse.VslNativeFullScrReuseActivity
import onboarding2.OnboardingFragment
import onboarding2.OnboardingPageItem
import onboarding2.OnboardingPagerAdapter
import onboarding2.PageCallbacks
import onboarding2.PageLayoutHost

abstract class OnboardingActivity : BaseActivity(), PageCallbacks {
    abstract fun createPages(): List<OnboardingPageItem<OnboardingFragment>>
    abstract fun onOnboardingComplete()

    protected lateinit var pagerAdapter: OnboardingPagerAdapter<OnboardingFragment>
        private set
    abstract val pager: ViewPager

    /**
     * Creates a native ad controller tied to this activity's lifecycle. It uses a preloaded ad
     * according to config.autoLoad and config.preloadKey, then receives a config built with
     * setEnabled(false).
     */
    fun getNordaZo(config: NordaZoParams): NativeAdHelper {
        val nativeAdConfig = AdFactory.createConfig(
            config.adUnitId,
            config.keepAlive,
            true,
            config.slotIndex,
        )

       val adHelper = AdFactory.createNativeAdController(
            activity = this@OnboardingActivity, lifecycle = this@OnboardingActivity,
            nativeAdConfig = nativeAdConfig,
        )

        adHelper.usePreloadAd(config.autoLoad, config.preloadKey)

        val adConfig = AdConfig.builder().setEnabled(false).build()

        adHelper.setAdConfig(adConfig)

        return adHelper
    }

    /** PageCallbacks asks for it in public; the activity's own pause runs. */
    public override fun onPause() {
        super.onPause()
    }

    override fun setupPager(savedInstanceState: Bundle?) {
        val fm = getSupportFragmentManager()
        pagerAdapter =
            OnboardingPagerAdapter<OnboardingFragment>(fm, createPages().toMutableList(), this)
        pagerAdapter.attachToViewPager(pager)
    }

    // Refreshes the first updatable page after the current one
    override fun refreshNextUpdatablePage() {
        val currentIndex = pager.currentItem
        // Throws NoSuchElementException if no UpdatablePage comes after the current index. For
        // example, at index 1 with pages 0..3 where only page 3 is updatable, page 3 is refreshed.
        pagerAdapter.pages.mapIndexed { index, it -> index to it.fragment }.first { (index, page) ->
            (page is PageLayoutHost.UpdatablePage) && index > currentIndex
        }.also { (it.second as? PageLayoutHost.UpdatablePage)?.refresh() }
    }

    /**
     * The !! throws if findPageIndex returns null, so children must be one of the adapter's pages.
     */
    override fun indexOf(children: PageLayoutHost): Int = pagerAdapter.findPageIndex {
        it == children
    }!!

    override fun loadAd(children: PageLayoutHost): NativeAdHelper? =
        pagerAdapter.pages[indexOf(children)].nativeAdHelper

    override fun onRelease() {
        val currentItem = pager.currentItem
        if (pagerAdapter.pages.lastIndex == currentItem) {
            // This branch finishes without calling onOnboardingComplete.
            if (NativeAdPreloader.hasFullScreenConfig() && EvmeTixPreloader.isNativeEnabled()) {
                startActivity(Intent(this, VslNativeFullScrReuseActivity::class.java))
                finish()
            } else {
                InterstitialAdManager.showAdIfTypeMatches(this, ThemeHolder.defaultTheme.showInterSplashHome) {
                    onOnboardingComplete()
                    finish()
                }
            }
        } else {
            val viewPager = pager
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1)
        }
    }
}
