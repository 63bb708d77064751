/*
 * An abstract full-screen native-ad onboarding page. Its ad helper comes from the host or, failing
 * that, from createAdHelper. The first time the page becomes visible it configures the helper and
 * its callbacks. On every visit it can start a NativeAdPresenter, enables user reload and requests
 * the ad, first waiting for a fullscreen ad preload when one is configured. Hiding the page stops
 * the presenter, cancels any pending wait and logs the time spent. Next and previous requests go
 * to the host's onPause and onRelease.
 */
package app.onboarding2

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import adconfig.AdConfig
import app.nativeads.NativeAdRepository
import admodel.AdError as AdError2
import ads.request.AppAnalytics
import app.ads.NativeAdPreloader
import app.reload.Visibility
import billing.AppConfig
import adsdk.AdCallback
import com.ads.control.helper.adnative.params.NativeLoadState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.util.Log
import support.AnalyticsLogger2
import nativead.NativeAdHelper
import onboarding2.OnboardingFragment
import onboarding2.PageLayoutHost.LoadablePage
import onboarding2.PageCallbacks
import presenter.NativeAdPresenter
import presenter.NativeAdPresenter.NativeAdPresenterCallbacks
import java.util.concurrent.atomic.AtomicBoolean

abstract class OnboardingNativeAdFragment : OnboardingFragment(), LoadablePage, NativeAdPresenterCallbacks {

    lateinit var parentOnboarding: PageCallbacks
        private set

    private var adPresenter: NativeAdPresenter? = null
    private var startTime: Long = System.currentTimeMillis()

    /**
     * Used only when the host's loadAd returns null.
     */
    protected open fun createAdHelper(): NativeAdHelper? {
        return null
    }

    /**
     * compareAndSet in onPageVisible flips this once, so setupNativeAd runs on the first visit
     * only.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Reads parentOnboarding, so it must not be accessed before onAttach.
     */
    protected val nativeAdHelper: NativeAdHelper? by lazy {
        parentOnboarding.loadAd(this) ?: createAdHelper()
    }

    private var preloadJob: Job? = null

    /**
     * False when there is no helper.
     */
    override val isLoaded: Boolean
        get() = nativeAdHelper?.isAdLoaded == true

    /**
     * Premium users get a hidden shimmer and null. A missing helper also returns null, so no
     * callbacks are installed.
     */
    private fun setupNativeAd(): NativeAdHelper? {
        if (AppConfig.getInstance().isPremium()) {
            shimmerView?.visibility = View.GONE
            return null
        }

        val nativeAdHelper = nativeAdHelper ?: return null

        // Sets an empty ad slot to GONE.
        nativeAdHelper
            .setEmptyVisibility(Visibility.GONE)
        container?.let {
            nativeAdHelper.setNativeContentView(it)
        }
        shimmerView?.let {
            nativeAdHelper.setShimmerLayoutView(it)
        }
        // The subclass hook runs after the views are attached but before the ad config and
        // callback are set.
        configureNativeAd(
            nativeAdHelper
        )
        nativeAdHelper
            .withAdConfig(AdConfig(useDefaultLayout = false))
            .setCallback(object : AdCallback() {
                // The callbacks map onto the hooks as follows: a load failure calls onAdLoaded
                // with the error, a show failure calls onAdClicked, and an impression calls
                // onAdClosed.
                override fun onAdFailedToLoad(adError: AdError2?) {
                    super.onAdFailedToLoad(adError)
                    this@OnboardingNativeAdFragment.onAdLoaded(adError)
                }
                override fun onAdFailedToShow(adError: AdError2?) {
                    super.onAdFailedToShow(adError)
                    this@OnboardingNativeAdFragment.onAdClicked(adError)
                }
                override fun onAdImpression() {
                    super.onAdImpression()
                    this@OnboardingNativeAdFragment.onAdClosed()
                }
            })

        return nativeAdHelper
    }

    open fun configureNativeAd(nativeAdHelper: NativeAdHelper) { }

    /** Whether the page's ad is presented full screen; a page may show its own view instead. */
    open fun isNativeAdVisible(): Boolean = true

    /** Optional callbacks for subclasses */
    open fun onAdLoaded(adError: AdError2?) {}
    open fun onAdClicked(adError: AdError2?) {}
    open fun onAdClosed() {}

    /**
     * Requests the native ad.
     */
    open fun loadNativeAd() {
        nativeAdHelper?.requestAds(NativeLoadState.Status.create())
    }

    /**
     * Delays the native ad request until a fullscreen ad has finished preloading.
     * Strategy:
     * - If no FullScreen ads configured for any key → load immediately
     * - If FullScreen ads configured → wait for the first fullscreen ad key's preload completion
     */
    private fun requestAdAfterPreload() {
        // Check if any FullScreen ads are configured
        val hasFullScreenAds = NativeAdPreloader.hasAnyFullScreenConfig()

        if (!hasFullScreenAds) {
            loadNativeAd()
            return
        }

        // Any earlier wait is cancelled first, so repeated visits never leave two pending
        // requests.
        preloadJob?.cancel()
        preloadJob = lifecycleScope.launch {
            // Wait for the first fullscreen ad key to finish preloading
            val firstFullScreenAdKey =
                NativeAdPreloader.getFirstAvailableFullScreenKey()

            // An empty key skips the wait, so the ad is requested immediately.
            if (firstFullScreenAdKey.isNotEmpty()) {
                NativeAdRepository.getInstance().awaitPreloadCompleted(firstFullScreenAdKey)
            }

            loadNativeAd()
        }
    }

    override fun requestNext() {
        parentOnboarding.onPause()
    }

    /**
     * Delegates directly to the host's onRelease.
     */
    override fun requestPrevious() = parentOnboarding.onRelease()

    /**
     * This page never advances on its own.
     */
    override fun isAutoNextEnabled() = false

    override fun onPageVisible() {
        Log.d("OnboardingNativeAdFullScreen", "onFragmentSelected")
        if(initialized.compareAndSet(false, true)) {
            setupNativeAd()
        }
        nativeAdHelper?.let { helper ->
            if (isNativeAdVisible()) {
                // The previous presenter is paused before a new one replaces it and is started.
                adPresenter?.pause()
                adPresenter = NativeAdPresenter(
                    helper,
                    this,
                    this
                ).also { it.start() }
            }
        }
        nativeAdHelper?.let { helper ->
            AppAnalytics.getInstance().onPageShown()
            helper.setUserReloadEnabled(true)
            // adPresenter may still be null here if isNativeAdVisible returned false on every
            // visit.
            adPresenter?.resume()
            // Wait for FullScreen ad preload completion before requesting native ad
            requestAdAfterPreload()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement PageCallbacks fails with an explicit ClassCastException.
        parentOnboarding = context as? PageCallbacks
            ?: throw ClassCastException("You need using with interface FOOnboardingHost")
    }

    override fun onPageHidden() {
        Log.d("OnboardingNativeAdFullScreen", "onFragmentUnSelected")
        nativeAdHelper?.let { helper ->
            AppAnalytics.getInstance().onPageHidden()
            helper.setUserReloadEnabled(false)
            adPresenter?.stop()
        }
        val time = System.currentTimeMillis() - startTime
        // Logged on every hide, whatever the page's position.
        AnalyticsLogger2.logCompleteOb3(time)

        // Cancel the pending preload wait if the user leaves the page
        preloadJob?.cancel()
        // Cleared so the next visit starts a fresh wait.
        preloadJob = null
    }

    override fun onUiReady() {
        // Resets the start point used by the duration logged in onPageHidden.
        startTime = System.currentTimeMillis()
    }
}
