/*
 * Base splash screen that runs a fixed chain of waits on first launch and then shows the loaded
 * full-screen ad before handing off to the subclass. onCreate awaits consent, then remote config,
 * then billing setup capped at 5 seconds, then the banner and full-screen ad load, which starts
 * early only for the SAME_TIME order. The loaded ad is kept in adResult. showAdFullScreen reads it
 * both from the onCreate path and from answers that reach the VslSdk listener. Subclasses supply
 * the banner and ad settings, remote-config handling and navigation, and follow progress through
 * the open hook methods.
 */
package app.firstopen.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.ads.control.helper.banner.params.BannerRequestParam
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.firstopen.pelletix.splash.VslNativeSplashFullScrActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ads.model.AdDisplayOrder
import app.ads.model.AdRequest2
import app.ads.model.BannerAdState
import app.ads2.AppOpenAdManager
import app.ads2.BannerAdFactory
import app.ads2.InterstitialAdManager
import app.answer.AnswerCallback
import app.base.BaseActivity
import app.firstopen.template4.Template4Sdk
import splash2.NativeSplashFullScreenUtils
import app.paywall2.PayWallConfigLoader
import app.vsl.VslSdk
import app.vsl.template4.VslTemplate4Module
import ads.BannerAdHelper
import ads.appopen.AppOpenResult
import billing.AppConfig
import adsdk.AdCallback
import com.ads.control.admob.ConsentHelper as ConsentManager
import admodel.AdContent
import admodel.AdError as AdError2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import kotlin.time.measureTimedValue

abstract class CoreSplashActivity : BaseActivity() {

    /**
     * Set once in onCreate from adResultFlow. Null means premium, no ad configured or a failed
     * load, and showAdFullScreen then goes straight to navigation; a listener answer arriving
     * before it is set also sees null.
     */
    private var adResult: AdFullScreenResult? = null

    abstract val bannerContainer: FrameLayout?

    abstract val adHelperConfig: BannerAdState

    abstract val interAdConfig: AdRequest2

    /**
     * Renames the generated getter so it does not clash with getSplashAdHelper() on the JVM.
     */
    @get:JvmName("splashAdHelperLazy")
    private val splashAdHelper: BannerAdHelper? by lazy {
        createSplashAdHelper()
    }

    open val adOrder: AdDisplayOrder get() = AdDisplayOrder.ALTERNATE

    /**
     * Returning false skips both the 3 second hold and runAdFlow in onCreate, leaving the ad to be
     * shown only through the listener path.
     */
    open fun shouldWaitMinimumTime(): Boolean = true

    abstract fun navigateToMain()

    open fun onPreLoad() {}

    open fun onAdAvailable() {}

    open fun onAdUnavailable() {}

    open fun onAdDismissed() {}

    open fun onSplashPrepare() {}

    open fun onSplashAdLoaded() {}

    open fun onSplashAdDismissed() {}

    open fun onSplashBannerShown() {}

    open fun onInterLfoRequested() {}

    abstract fun applyRemoteConfig(config: FirebaseRemoteConfig)

    open fun onPreAdLoad() {}

    open fun onBillingSuccess() {}

    /**
     * Starts as soon as the activity object is constructed, not in onCreate, so the fetch overlaps
     * the consent wait. A failed fetch is only logged, and applyRemoteConfig still runs on an IO
     * thread with whatever values the config already holds.
     */
    private val startedFlow = CoroutineScope(Dispatchers.Default).async(Dispatchers.IO) {
        runCatching {
            Log.d(TAG, "Fetch firebase started")
            measureTimedValue {
                FirebaseRemoteConfig.getInstance().fetchAndActivate().await()
            }.also { (_, time) ->
                Log.d(TAG, "Fetch firebase successfully in $time")
            }.value
        }.onFailure { error ->
            Log.e(TAG, "fatal", error)
        }
        measureTimedValue {
            applyRemoteConfig(FirebaseRemoteConfig.getInstance())
        }.also { (_, time) ->
            Log.d(TAG, "Handle remote config in $time")
        }.value
    }

    /**
     * Lazy, so it runs only when started early for SAME_TIME or when onCreate awaits it; it uses
     * the main dispatcher, where the banner helper and container are set up.
     */
    private val adResultFlow = lifecycleScope.async(Dispatchers.Main, CoroutineStart.LAZY) {
        onSplashPrepare()
        loadSplashBanner()
        loadAdFullScreen()
    }

    /**
     * Waits at most 5000 ms for the billing callback; on timeout the exception is printed and the
     * splash carries on. The resulting value, true or Unit, is never read.
     */
    private val billingFlow = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.LAZY) {
        try {
            withTimeout(5000L) {
                consentCheckCoroutine(this@CoreSplashActivity)
            }
        } catch (e: TimeoutCancellationException) {
            e.printStackTrace()
        }
    }

    /**
     * No timeout here, so onCreate waits as long as the consent check takes; the Boolean it yields
     * is ignored, so a failed check still lets the splash continue.
     */
    private val consentFlow = lifecycleScope.async(Dispatchers.Main, CoroutineStart.LAZY) {
        suspendCancellableCoroutine<Boolean> { consentCheckCoroutine ->
            Log.d(TAG, "Start check consent manager")
            ConsentManager(this@CoreSplashActivity).checkConsent(
                ConsentResultCallback(consentCheckCoroutine)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            val startTime = System.currentTimeMillis()
            consentFlow.await()
            // With SAME_TIME the ads load alongside the remote config and billing waits. With any
            // other order, such as the default ALTERNATE, the await below starts the load only
            // after billing.
            if (adOrder == AdDisplayOrder.SAME_TIME) {
                adResultFlow.start()
            }
            startedFlow.await()
            onPreLoad()
            billingFlow.await()
            adResult = adResultFlow.await()
            if (adResult == null) {
                onAdUnavailable()
            } else {
                onAdAvailable()
            }
            // With no ad, or with shouldWaitMinimumTime false, the coroutine ends here and neither
            // runAdFlow nor navigateToMain is called from it.
            if (adResult == null) return@launch
            if (shouldWaitMinimumTime().not()) return@launch
            // Keep the splash visible for up to 3 seconds since start.
            val elapsed = System.currentTimeMillis() - startTime
            // Example: ads ready 1200 ms after start wait 1800 ms more, while at 4500 ms the lower
            // clamp gives 0; the upper clamp matters only if elapsed comes out negative.
            val remaining = (3000L - elapsed)
                .coerceAtLeast(0L)
                .coerceAtMost(3000L)
            delay(remaining)
            runAdFlow(
                onInterstitialReady = { onInterstitialReady() },
                onAdDismissed = { onAdDismissed() },
                onNavigateToMain = { navigateToMain() },
                onPreAdLoad = { onPreAdLoad() }
            )
        }
        // Answers are routed by their source string, and a changed answer always goes straight to
        // main.
        VslSdk.setListener(object : AnswerCallback {
            override fun onAnswerSelected(source: String) {
                handleSplashSource(source)
            }

            override fun onAnswerSkipped(source: String) {
                handleSplashSource(source)
            }

            override fun onAnswerChanged(source: String) {
                navigateToMain()
            }
        })
    }

    private fun createSplashAdHelper(): BannerAdHelper? {
        // The elvis covers the whole when, so a null config from NoBannerAd or from the factory
        // gives no helper.
        val bannerConfig = when (val bannerState = adHelperConfig) {
            is BannerAdState.NoBannerAd -> null
            is BannerAdState.Banner -> {
                BannerAdFactory.createConfig(bannerState.adUnitId, true, false)
            }
        } ?: return null
        return BannerAdFactory.createBannerView(
            lifecycleOwner = this,
            activity = this,
            config = bannerConfig,
        )
    }

    private fun handleSplashSource(source: String) {
        // Example: splash_inter shows the stored ad, or navigates if adResult is still null;
        // after_inter_old passes the intent extras to Template4Sdk; inter_lfo defers to the hook;
        // anything else navigates.
        when (source) {
            "splash_inter" -> {
                lifecycleScope.launch {
                    showAdFullScreen(
                        onInterstitialReady = { onInterstitialReady() },
                        onAdDismissed = { onAdDismissed() },
                        onNavigateToMain = { navigateToMain() },
                        onPreAdLoad = { onPreAdLoad() }
                    )
                }
            }

            "after_inter_old" -> {
                Template4Sdk.onSplashStarted(
                    this,
                    intent.extras,
                )
            }

            "inter_lfo" -> {
                onInterLfoRequested()
            }

            else -> navigateToMain()
        }
    }

    open fun onInterstitialReady() {}

    private fun getSplashAdHelper(): BannerAdHelper? = splashAdHelper

    /**
     * Premium users get onSplashAdLoaded at once with no request. For others, a missing helper or
     * container means no request and no hook call, and onSplashBannerShown fires when the request
     * is made, before any load result.
     */
    private fun loadSplashBanner() {
        if (!AppConfig.instance.isPremium()) {
            val helper = getSplashAdHelper()
            if (helper != null) {
                val container = bannerContainer
                if (container != null) {
                    val adCallback = object : AdCallback() {
                        override fun onAdLoaded() {
                            onSplashAdLoaded()
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            onSplashAdDismissed()
                        }
                    }
                    helper.setBannerContainer(container)
                    Log.d(TAG, "Start load ad splash")
                    helper.setAdCallback(adCallback)
                    helper.setDisplayState(BannerRequestParam.Request.create())
                    onSplashBannerShown()
                }
            }
        } else {
            onSplashAdLoaded()
        }
    }

    /**
     * Returns null for premium, NoAdRequest, a missing native config or a loader that returns
     * null; otherwise it wraps the ad in the matching AdFullScreenResult, timing each load only
     * for the log.
     */
    private suspend fun loadAdFullScreen(): AdFullScreenResult? {
        val isPremium = AppConfig.instance.isPremium()
        if (isPremium) return null
        return when (val adConfig = interAdConfig) {
            is AdRequest2.AppOpenAd -> {
                measureTimedValue {
                    AppOpenAdManager.loadAdForUnitId(
                        activity = this@CoreSplashActivity,
                        adUnitId = adConfig.adUnitId,
                    )?.let(AdFullScreenResult::AppOpenAd)
                }.also { timedResult ->
                    Log.d(TAG, "loadAppOpenAd complete with result:$timedResult in ${timedResult.duration}")
                }.value
            }

            is AdRequest2.InterstitialAd -> {
                measureTimedValue {
                    InterstitialAdManager.loadInterstitialAd(
                        activity = this@CoreSplashActivity,
                        adUnitId = adConfig.adUnitId,
                    )?.let(AdFullScreenResult::InterstitialAd)
                }.also { (_, time) ->
                    Log.d(TAG, "loadInterstitialAd complete in $time")
                }.value
            }

            AdRequest2.NoAdRequest -> null
            is AdRequest2.NativeAd -> {
                measureTimedValue {
                    // measureTimedValue is inline, so this return exits loadAdFullScreen itself
                    // and skips the log.
                    val nativeAdConfig = Template4Sdk.config.splashConfig.nativeAdConfig ?: return null
                    val layoutId = nativeAdConfig.resolveLayoutId()
                    NativeSplashFullScreenUtils.loadNativeAdFullScreen(
                        context = this@CoreSplashActivity,
                        adUnitId = adConfig.adUnitId,
                        layoutRedId = layoutId,
                    )?.let(AdFullScreenResult::NativeAd)
                }.also { timedResult ->
                    Log.d(TAG, "loadAppOpenAd complete with result:$timedResult in ${timedResult.duration}")
                }.value
            }
        }
    }

    /**
     * Premium or no stored ad leads straight to onNavigateToMain. The app-open and interstitial
     * paths call onPreAdLoad before showing and pass the lambdas on to the managers.
     */
    suspend fun showAdFullScreen(
        onInterstitialReady: () -> Unit,
        onAdDismissed: () -> Unit,
        onNavigateToMain: () -> Unit,
        onPreAdLoad: () -> Unit,
    ) {
        val isPremium = AppConfig.instance.isPremium()
        if (isPremium) {
            onNavigateToMain()
            return
        }
        // The local copy lets the when smart-cast the mutable property.
        val adResult = adResult
        when (adResult) {
            is AdFullScreenResult.AppOpenAd -> {
                onPreAdLoad()
                // A failed show navigates; a dismissal only calls onAdDismissed, so any navigation
                // after it is left to that callback.
                AppOpenAdManager.runAdFlow(
                    activity = this,
                    result = adResult.appOpenResult,
                    onDisplayed = onInterstitialReady,
                    onClicked = {},
                    onDismissed = onAdDismissed,
                    onShowFailed = onNavigateToMain,
                )
                Log.d(TAG, "showAppOpenAd")
            }

            is AdFullScreenResult.InterstitialAd -> {
                onPreAdLoad()
                InterstitialAdManager.showInterstitialAd(
                    activity = this,
                    adContent = adResult.interstitialResult,
                    onAdImpression = onInterstitialReady,
                    onNextAction = onNavigateToMain,
                    onAdClose = onAdDismissed,
                )
                Log.d(TAG, "showInterstitialAd")
            }

            is AdFullScreenResult.NativeAd -> {
                // None of the passed callbacks run here: this screen starts the full-screen native
                // activity and finishes.
                val intent = Intent(this, VslNativeSplashFullScrActivity::class.java)
                startActivity(intent)
                finish()
            }

            null -> {
                onNavigateToMain()
            }
        }
    }

    /**
     * When the template module asks for the landing, the ad shows at once. Otherwise a non-premium
     * user whose remote JSON mentions splash_inter is sent to the billing screen instead, and
     * everyone else sees the ad.
     */
    suspend fun runAdFlow(
        onInterstitialReady: () -> Unit,
        onAdDismissed: () -> Unit,
        onNavigateToMain: () -> Unit,
        onPreAdLoad: () -> Unit,
    ) {
        val lanvoTor = VslTemplate4Module.getInstance()
        val shouldShowLanding = lanvoTor.shouldShowLanding()
        if (shouldShowLanding) {
            showAdFullScreen(
                onInterstitialReady = onInterstitialReady,
                onAdDismissed = onAdDismissed,
                onNavigateToMain = onNavigateToMain,
                onPreAdLoad = onPreAdLoad
            )
            return
        }
        // A plain substring test on the raw JSON, so the key appearing anywhere counts. The
        // billing screen gets source splash_inter, the same value handleSplashSource uses to show
        // the stored ad.
        val landingPageEnabled = PayWallConfigLoader.getRemoteSystemJson().contains("splash_inter")
        val isPremium = AppConfig.instance.isPremium()
        if (landingPageEnabled && !isPremium) {
            VslBillingActivity.start(this@CoreSplashActivity, "splash_inter")
            return
        }
        showAdFullScreen(
            onInterstitialReady = onInterstitialReady,
            onAdDismissed = onAdDismissed,
            onNavigateToMain = onNavigateToMain,
            onPreAdLoad = onPreAdLoad
        )
    }

    /**
     * One case per kind of loaded full-screen ad; null stands for no ad.
     */
    sealed interface AdFullScreenResult {
        data class AppOpenAd(val appOpenResult: AppOpenResult) : AdFullScreenResult

        data class InterstitialAd(val interstitialResult: AdContent) : AdFullScreenResult

        data class NativeAd(val nativeAd: admodel.NativeAd) : AdFullScreenResult
    }

    companion object {
        private const val TAG = "FirstOpenSDK"
    }
}
