/*
 * Keeps the splash screen up until its ad slots settle, then hands off to the next screen, while
 * preloading native ads and UI media for the screens that follow. Three flags carry the state.
 * interReady tracks the interstitial side and nativeReady tracks the banner or native side;
 * showSplashFullScreen needs both before it runs the ad flow. bannerReady only shortens the
 * countdown that sets nativeReady. onPreLoad must run first: it registers the ThemeHolder defaults
 * that every later flag check reads, applies the tracker config and starts the preloads. The
 * overridden ad hooks flip the flags and retry showSplashFullScreen, and navigateToMain picks the
 * next screen from intro, feature, paywall and premium state, then always finishes this activity.
 */
package splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.ads.EvmeTixPreloader
import app.ads.model.AdDisplayOrder
import app.ads.model.AdRequest2
import app.ads.model.BannerAdState
import app.adsconfig.AdRemoteConfig
import app.adsconfig.ThemeHolder
import app.cache.ImageCacheManager
import app.cache.UiConfigDataStore
import app.cache.VideoCacheManager
import app.data.config.CustomColorsConfigDto
import app.data.config.ItemDto
import app.data.config.UiConfigDto
import app.firstopen.splash.CoreSplashActivity
import app.firstopen.template4.Template4Config
import app.firstopen.template4.Template4Sdk
import language.list.LanguageListProvider
import app.melrevan.MelreVanPreloader
import app.paywall2.PayWallConfigLoader
import app.resources.R
import app.splash.SplashAdResolver
import app.vsl.VslSdk
import app.vsl.template4.VslTemplate4Module
import app.bravonex.mapper.toConfigModel
import app.bravonex.mapper.toNavigationConfig
import billing.AppConfig
import remoteconfig.LayoutVariant
import splash2.NativeSplashBinder
import splash2.NativeSplashFullScreenUtils
import app.resources.R.id as R_Ids
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.firstopen.pelletix.language.language1.VslTemplate4Language11Activity
import com.elrino.firstopen.pelletix.language.language1.VslTemplate4Language12Activity
import com.elrino.firstopen.pelletix.language.language1.VslTemplate4Language13Activity
import com.elrino.firstopen.pelletix.language.language1.VslTemplate4Language14Activity
import com.elrino.firstopen.pelletix.onboarding.VslTemplate4OnboardingActivity
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import adsdk.AdCallback
import admodel.AdError as AdError2
import support.AnalyticsLogger2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Abstract Splash screen activity for template4.
 */
abstract class AbstractSplashActivity : CoreSplashActivity() {

    /**
     * Set when the instance is created. It is the reference point both for padding the splash to
     * 3000 ms in showSplashFullScreen and for the splash-duration analytics value.
     */
    private var startTime = System.currentTimeMillis()
    /**
     * Written in onAdDismissed and subtracted in onNativeAdClosed to log how long the interstitial
     * step took; it stays 0 until onAdDismissed runs.
     */
    private var adShownTime: Long = 0

    /**
     * True once the interstitial side needs no more waiting: no request was made, the ad loaded or
     * was unavailable, or the user is premium.
     */
    private val interReady = AtomicBoolean(false)
    /**
     * True once the banner or native side is settled: no banner is configured, native splash is
     * off, the countdown ended, or the user is premium.
     */
    private val nativeReady = AtomicBoolean(false)
    /**
     * Not part of isAdsReady. When it is true, the countdown stops early. Native callbacks and
     * onSplashAdDismissed set it, and onSplashAdLoaded clears it.
     */
    private val bannerReady = AtomicBoolean(false)

    /**
     * Called through the Template4Sdk splash listener registered in onCreate.
     */
    abstract fun onSplashCreated(context: Context, bundle: Bundle?)

    /**
     * Gets the configuration applied to Template4Sdk before ads load.
     */
    abstract fun getSplashTracker(): Template4Config

    /**
     * Gets the language code for this activity, optional.
     */
    abstract fun getLanguageCode() : String?

    /**
     * Get ad configuration module.
     */
    override fun getAdConfig() : VslTemplate4Module = VslTemplate4Module.getInstance()

    /**
     * These lookups assume checkRequiredViews already confirmed the ids in onCreate; a missing
     * view would otherwise surface as a null at the use site.
     */
    private fun findNativeAdView() : FrameLayout {
        return findViewById(R_Ids.nativeAdView)
    }

    private fun findShimmerNative(): ShimmerFrameLayout {
        return findViewById(R.id.shimmer_container_native)
    }

    private fun findShimmerLayout2() : ShimmerFrameLayout {
        return findViewById(R_Ids.shimmer_container_native_layout2)
    }

    private fun findShimmerLayout3() : ShimmerFrameLayout {
        return findViewById(R_Ids.shimmer_container_native_layout3)
    }

    /**
     * Order matters here: the defaults are registered before any ThemeHolder flag is read, and the
     * config is applied before the ad requests in requestAdsAtSplash start.
     */
    override fun onPreLoad() {
        super.onPreLoad()
        ThemeHolder.defaultTheme.registerDefaults(FirebaseRemoteConfig.getInstance())
        VslSdk.syncRemoteConfig(FirebaseRemoteConfig.getInstance())

        Template4Sdk.applyConfig(getSplashTracker())

        // UI config
        saveConfigUi();
        requestAdsAtSplash()
    }

    /**
     * With the A-inter flag off, it marks interReady at once because nothing will be loaded;
     * otherwise interReady stays false until onAdAvailable or onAdUnavailable. Setting the flag
     * again on a repeated read has no further effect.
     */
    private fun createInterAdSource(): AdRequest2 {
        return if (ThemeHolder.defaultTheme.showSplashAInterEnabled) {
            AdRequest2.InterstitialAd(SplashAdResolver.getSplashAdUnits())
        } else {
            interReady.set(true)
            AdRequest2.NoAdRequest
        }
    }

    /**
     * Choice of ad source. With landing shown, inter-native-change picks a native request under
     * the ONative flag, otherwise an inter under the OInter flag. Without landing, the NInter flag
     * decides. When a flag is off, or the full-screen native config holds no id, the source is
     * NoAdRequest.
     */
    private fun createLayoutAdSource(): AdRequest2 {
        return if (VslTemplate4Module.getInstance().shouldShowLanding()) {
            if (ThemeHolder.defaultTheme.interNativeChangeEnabled) {
                if (ThemeHolder.defaultTheme.showSplashONativeEnabled) {
                    // The function reference wraps a non-null native config into NativeAd; a null
                    // config falls through the elvis operator to NoAdRequest.
                    NativeSplashFullScreenUtils.getNativeSplashConfig()?.let(AdRequest2::NativeAd)
                        ?: AdRequest2.NoAdRequest
                } else AdRequest2.NoAdRequest
            } else {
                if (ThemeHolder.defaultTheme.showSplashOInterEnabled) {
                    AdRequest2.InterstitialAd(SplashAdResolver.getSplashAdUnits())
                } else AdRequest2.NoAdRequest
            }
        } else {
            if (ThemeHolder.defaultTheme.showSplashNInterEnabled) {
                AdRequest2.InterstitialAd(SplashAdResolver.getSplashAdUnits())
            } else AdRequest2.NoAdRequest
        }
    }

    /**
     * Both flags must be true. For example, an interstitial that has loaded while the banner
     * countdown is still running keeps this false.
     */
    private fun isAdsReady(): Boolean {
        return interReady.get() && nativeReady.get()
    }

    /**
     * The minimum display time is enforced inside showSplashFullScreen, which pads the splash to
     * 3000 ms after startTime.
     */
    override fun shouldWaitMinimumTime(): Boolean = false

    /**
     * Premium users get both flags set, so the readiness gate in showSplashFullScreen no longer
     * blocks them. Non-premium users are left unchanged.
     */
    override fun onBillingSuccess() {
        if (AppConfig.getInstance().isPremium()) {
            nativeReady.set(true)
            interReady.set(true)
        }
    }

    override val bannerContainer: FrameLayout
        get() = findViewById(R_Ids.bannerContainer)

    /**
     * When banner-change is enabled, it returns NoBannerAd without touching nativeReady, because
     * onSplashPrepare settles that flag through the native splash path. When only the A-banner
     * flag is off, nativeReady is set here, since no banner will ever report.
     */
    override val adHelperConfig: BannerAdState get() {
        if (ThemeHolder.defaultTheme.isSplashBannerChangeEnabled) {
            return BannerAdState.NoBannerAd
        }

        if (ThemeHolder.defaultTheme.showSplashABannerEnabled) {
            return BannerAdState.Banner(LanguageListProvider.getLanguageList())
        } else {
            nativeReady.set(true)
            return BannerAdState.NoBannerAd
        }
    }

    /**
     * Reading this getter can have side effects: createInterAdSource may set interReady.
     */
    override val interAdConfig: AdRequest2 get() {
        return if (ThemeHolder.defaultTheme.isSplashInterChangeEnabled) {
            createLayoutAdSource()
        } else {
            createInterAdSource()
        }
    }

    /**
     * Declared final, so subclasses cannot change the alternating display order.
     */
    final override val adOrder: AdDisplayOrder
        get() = AdDisplayOrder.ALTERNATE

    /**
     * It acts only when banner-change is enabled, and premium users return before any native load.
     * It either loads the native splash, which later sets nativeReady through the countdown, or
     * marks native as ready right away and tries to show.
     */
    override fun onSplashPrepare() {
        super.onSplashPrepare()
        Template4Sdk.log("Start load splash ads")
        if (ThemeHolder.defaultTheme.isSplashBannerChangeEnabled) {
            // This returns without setting any flag; premium readiness comes from
            // onBillingSuccess.
            if (AppConfig.getInstance().isPremium()) return;

            if (ThemeHolder.defaultTheme.showSplashNNativeEnabled) {
                loadNativeSplash()
            } else {
                nativeReady.set(true)
                showSplashFullScreen()
            }
        }
    }

    override fun onSplashAdLoaded() {
        super.onSplashAdLoaded()
        // Clearing the flag makes a running countdown keep waiting through its one-second steps
        // instead of ending early.
        bannerReady.set(false)
    }

    override fun onSplashAdDismissed() {
        Template4Sdk.log("Banner splash loaded")
        // Setting the flag makes the countdown stop about 3 s after its next check.
        bannerReady.set(true)
    }

    /**
     * Called when splash banner ad is displayed.
     */
    override fun onSplashBannerShown() {
        super.onSplashBannerShown()
        // This countdown is what eventually sets nativeReady for the banner path, even if the
        // banner never reports back.
        startCountdownLoadAdAtBanner()
    }

    override fun onNativeAdClosed() {
        super.onNativeAdClosed()
        // Example: with adShownTime at 10 000 ms and a close at 14 500 ms, it logs 4500.
        AnalyticsLogger2.logInterSplashComplete(System.currentTimeMillis() - adShownTime);
    }

    override fun onAdUnavailable() {
        super.onAdUnavailable()
        // An unavailable interstitial counts as settled so that navigation is not blocked; the
        // show attempt still waits for nativeReady.
        interReady.set(true)
        showSplashFullScreen()
    }

    override fun onAdDismissed() {
        // The timestamp taken here feeds the duration logged in onNativeAdClosed, and the preloads
        // target the screen shown after the interstitial.
        adShownTime = System.currentTimeMillis();
        AnalyticsLogger2.logInterSplashView()
        requestAdsAtInterSplash()
    }

    override fun onAdAvailable() {
        super.onAdAvailable()
        Template4Sdk.log("Inter splash loaded")
        // It still needs nativeReady before showSplashFullScreen proceeds past its gate.
        interReady.set(true)
        showSplashFullScreen()
    }

    private fun loadNativeSplash() {
        // The else branch covers LAYOUT_3 and any other variant, so an unmatched layout uses the
        // layout3 shimmer.
        val containerShimmer: ShimmerFrameLayout = when {
            ThemeHolder.defaultTheme.splashNativeAdsLayout == LayoutVariant.LAYOUT_1 ->
                findShimmerNative()
            ThemeHolder.defaultTheme.splashNativeAdsLayout == LayoutVariant.LAYOUT_2 ->
                findShimmerLayout2()
            else -> findShimmerLayout3()
        }
        NativeSplashBinder.bind(
            this,
            this,
            findNativeAdView(),
            containerShimmer,
            object : AdCallback() {
                // A load failure, a show failure and an impression all set bannerReady. Any of
                // them ends the countdown early instead of waiting the full 10 s.
                override fun onAdFailedToLoad(error: AdError2) {
                    super.onAdFailedToLoad(error)
                    bannerReady.set(true)
                }

                override fun onAdFailedToShow(error: AdError2) {
                    super.onAdFailedToShow(error)
                    Template4Sdk.log("Native splash show failure")
                    bannerReady.set(true)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Template4Sdk.log("Native splash impression")
                    bannerReady.set(true)
                }
            },
        )
        // The countdown starts right after binding, so nativeReady is set even if no callback ever
        // fires.
        startCountdownLoadAdAtBanner()
    }

    private fun openLanguageActivity() {
        // Checks run in order and the first preloaded key wins. For example, if only the key
        // ending in _2 is present, it picks Language13; with none present, it picks Language14.
        val cls: Class<*> = when {
            MelreVanPreloader.hasPreloadedAd("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") ->
                VslTemplate4Language11Activity::class.java
            MelreVanPreloader.hasPreloadedAd("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") ->
                VslTemplate4Language12Activity::class.java
            MelreVanPreloader.hasPreloadedAd("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") ->
                VslTemplate4Language13Activity::class.java
            else ->
                VslTemplate4Language14Activity::class.java
        }
        val intent = Intent(this, cls)
        // Copies the extras of the intent that launched the splash into the new intent.
        intent.putExtras(getIntent())
        startActivity(intent)
    }

    /**
     * Runs after the interstitial is dismissed. In the intro path it loads the key ending in _2
     * only when no LFO1 floor was preloaded earlier, which makes the Language13 choice possible.
     */
    private fun requestAdsAtInterSplash() {
        if (getAdConfig().shouldShowIntro()) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Skipped when requestAdsAtSplash already produced a preloaded floor, so the
                // splash-time ads are not requested a second time.
                if (!MelreVanPreloader.hasAnyLfo1Floor()) {
                    MelreVanPreloader
                        .preloadLF01NativeDoubleIds(
                            this@AbstractSplashActivity,
                            "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
                                "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE"
                        )
                }
            }

            if (ThemeHolder.defaultTheme.showOnb1NativeHigh1Enabled
                            && ThemeHolder.defaultTheme.isOnb1ScreenEnabled
            ) {
                // The OB1 preload starts only if none is held yet.
                if (!EvmeTixPreloader.hasOb1Preload()) {
                    EvmeTixPreloader
                            .showEvmeTix1(this, "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                }
            }

            if (ThemeHolder.defaultTheme.isLanguageDupEnabled) {
                MelreVanPreloader.preloadLfo2Floor1IfEnabled(this)
            }
        } else {
            if (getAdConfig().isFeatureEnabled()) {
                if (ThemeHolder.defaultTheme.isOnb1ScreenEnabled) {
                    if (!EvmeTixPreloader.hasOb1Preload()) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            EvmeTixPreloader
                                .preloadOb1Floors(
                                    this@AbstractSplashActivity,
                                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2",
                                    "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE",
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts at preload time. The intro path loads the two keys that select Language11 or
     * Language12 in openLanguageActivity. Without intro, it warms the onboarding slots only when
     * the feature is enabled.
     */
    private fun requestAdsAtSplash() {
        if (getAdConfig().shouldShowIntro()) {
            lifecycleScope.launch(Dispatchers.IO) {
                MelreVanPreloader
                    .preloadLF01NativeDoubleIds(
                        this@AbstractSplashActivity,
                        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
                        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1"
                    )
            }

            Log.d(
                "TAG",
                "requestAdsAtSplash: " + ThemeHolder.defaultTheme.isLanguageDupEnabled + " " +
                        ThemeHolder.defaultTheme.showLfo2NativeHighEnabled
            )

            if (ThemeHolder.defaultTheme.isLanguageDupEnabled) {
                MelreVanPreloader.preloadLfo2FloorIfEnabled(this)
            }

            if (ThemeHolder.defaultTheme.isOnb1ScreenEnabled) {
                if (ThemeHolder.defaultTheme.showOnb1NativeHighEnabled) {
                    EvmeTixPreloader.showEvmeTix1(this, "PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                }
            }
        } else {
            if (getAdConfig().isFeatureEnabled()) {
                if (ThemeHolder.defaultTheme.isOnb1ScreenEnabled) {
                    if (EvmeTixPreloader.isAnyNativeEnabled()) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            EvmeTixPreloader
                                .preloadOb1Floors(
                                    this@AbstractSplashActivity,
                                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR",
                                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1",
                                )
                        }
                    }
                }

                if (ThemeHolder.defaultTheme.isOnb3ScreenEnabled) {
                    if (EvmeTixPreloader.isNativeEnabled()) {
                        // With the OB2 screen enabled, the full-screen native is shown through
                        // showEvmeTix3 only under the high flag. Otherwise both full-screen floors
                        // are preloaded in the background.
                        if (ThemeHolder.defaultTheme.isOnb2ScreenEnabled) {
                            if (ThemeHolder.defaultTheme.showOnb3NativeHighEnabled) {
                                EvmeTixPreloader.showEvmeTix3(this, "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                            }
                        } else {
                            lifecycleScope.launch(Dispatchers.IO) {
                                EvmeTixPreloader.preloadObFullScreenFloor(
                                    this@AbstractSplashActivity,
                                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
                                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses two remote JSON strings into the onboarding config and colour palette, stores their
     * mapped forms, and warms the media caches. Any exception, including a parse error, is logged
     * and swallowed, so a bad remote payload never stops the splash.
     */
    private fun saveConfigUi() {
        lifecycleScope.launch {
            try {
                // List dto
                val json = Json {
                    // Fields the DTOs do not declare are ignored, and loosely formatted JSON is
                    // accepted.
                    ignoreUnknownKeys = true
                    isLenient = true
                }
                val uiConfigDto = json.decodeFromString<UiConfigDto>(AdRemoteConfig.getOnboardConfigContent)
                val appColorDto = json.decodeFromString<CustomColorsConfigDto>(AdRemoteConfig.getOnboardDesignSystem)
                Log.d("TAG", "saveConfigUi1: $uiConfigDto")
                Log.d("TAG", "saveConfigUi2: $appColorDto")

                // Map config
                val dataStore = UiConfigDataStore(this@AbstractSplashActivity)
                dataStore.updateAppConfig(uiConfigDto.toNavigationConfig())
                dataStore.updateColorPalette(appColorDto.toConfigModel())

                Glide.with(this@AbstractSplashActivity)
                    .load(uiConfigDto.title?.text.toString())
                    .preload()

                // Preload image and video, if available
                val preloadImages = mutableListOf<String>()
                val preloadVideos = mutableListOf<String>()

                // A null or empty background url is skipped; otherwise the video caching starts
                // immediately.
                uiConfigDto.background?.url?.let {
                    if (it.isNotEmpty()) VideoCacheManager.getInstance().startCaching(it)
                }

                // Skips items with a null or empty text or a null enabled flag. For example,
                // {text:"a.mp4", enabled:true} goes to videos, while {text:"b.png", enabled:false}
                // goes to images.
                fun addIfEnabled(item: ItemDto?) {
                    val text = item?.text ?: return
                    if (text.isEmpty()) return
                    val isEnabled = item.enabled ?: return

                    if (isEnabled) preloadVideos.add(text)
                    else preloadImages.add(text)
                }
                addIfEnabled(uiConfigDto.title)
                addIfEnabled(uiConfigDto.subtitle)
                addIfEnabled(uiConfigDto.button)

                // The cache managers are called only for non-empty lists.
                if (preloadImages.isNotEmpty()) {
                    ImageCacheManager.requireInstance().preloadImages(preloadImages)
                }
                if (preloadVideos.isNotEmpty()) {
                    VideoCacheManager.getInstance().preloadVideos(preloadVideos)
                }
            } catch (e: Throwable) {
                Log.e("VslTemplate4SplashActivity", "Failed to preload media: ", e)
            }
        }
    }

    /**
     * Each require throws IllegalArgumentException with its message when the layout lacks that
     * view. The SDK is enabled only after all four checks pass. The content view must already be
     * set, or the first check fails.
     */
    private fun checkRequiredViews() {
        require(findViewById<View>(R_Ids.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for splash layout xml"
        }
        require(findViewById<View>(R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for splash layout xml"
        }
        require(findViewById<View>(R_Ids.shimmer_container_native_layout2) != null) {
            "Require id shimmer_container_native_layout2 as ShimmerFrameLayout for splash layout xml"
        }
        require(findViewById<View>(R_Ids.shimmer_container_native_layout3) != null) {
            "Require id shimmer_container_native_layout3 as ShimmerFrameLayout for splash layout xml"
        }
        Template4Sdk.setEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered before the view check, so it is in place even if a later
        // require throws.
        Template4Sdk.setSplashStartedListener { context, bundle ->  onSplashCreated(context, bundle) }
        checkRequiredViews()
        AnalyticsLogger2.logSplashView()
    }

    /**
     * getLanguageCode runs before super.attachBaseContext, so subclass implementations must not
     * rely on this activity's own context. The incoming context is passed on unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        var baseContext: Context? = newBase
        val languageCode = getLanguageCode()
        // With no subclass code, it falls back to "en-US" only when the LFO criteria are not
        // passed and no language has been stored. An existing choice is kept.
        if (languageCode == null) {
            if (!ThemeHolder.defaultTheme.passLfoCriteria) {
                if (getAdConfig().isLanguageUnset) {
                    getAdConfig().setLanguageCode("en-US")
                }
            }
        } else {
            getAdConfig().setLanguageCode(languageCode)
        }
        super.attachBaseContext(baseContext)
    }

    /**
     * It can be called from several hooks. Each call checks the gate itself, and only a call that
     * finds both flags true goes on to run the ad flow.
     */
    private fun showSplashFullScreen() {
        lifecycleScope.launch {
            if (!isAdsReady()) {
                return@launch
            }

            val elapsed = System.currentTimeMillis() - startTime
            // Example: ready at 1200 ms gives 1800 ms of padding; ready at 4500 ms gives -1500,
            // which becomes 0, so there is no wait.
            val remaining = (3000L - elapsed).coerceAtLeast(0L)

            // The upper cap of 3000 ms bounds the wait when elapsed comes out negative, for
            // example if the wall clock moved backwards.
            delay(remaining.coerceAtMost(3000L))

            Template4Sdk.log("Show inter splash")
            AnalyticsLogger2.logSplashComplete(System.currentTimeMillis() - startTime)
            // The dismissal handler records the show time and starts the next-screen preloads. The
            // navigation handler leaves the splash, and the last handler logs the interstitial
            // duration.
            runAdFlow(
                { onInterstitialReady() },
                { onAdDismissed() },
                { navigateToMain() },
                { onNativeAdClosed() }
            )
        }
    }

    /**
     * Emits up to 10 one-second steps, so it lasts about 10 s. Once bannerReady is seen, it waits
     * 3 s and cancels the launched coroutine; seen at the second step, that ends at about 4 s.
     * onCompletion runs on both normal completion and cancellation, so nativeReady is always set.
     */
    private fun startCountdownLoadAdAtBanner() {
        lifecycleScope.launch {
            (1..10).asSequence()
                .asFlow()
                .onEach {
                    if (bannerReady.get()) {
                        delay(3000)
                        // This refers to the CoroutineScope of the enclosing launch, since the
                        // onEach lambda has no receiver, so the whole countdown coroutine is
                        // cancelled.
                        this.cancel()
                    }
                    delay(1000)
                }
                .onCompletion {
                    nativeReady.set(true)
                    // The retry launches a fresh coroutine in lifecycleScope, so it survives the
                    // cancellation of the countdown.
                    showSplashFullScreen()
                }
                .conflate()
                .collect { }
        }
    }

    /**
     * The paywall checks are plain substring tests on the raw remote JSON text, so "inter_lfo"
     * appearing anywhere in it counts as a match.
     */
    override fun navigateToMain() {
        if (getAdConfig().shouldShowIntro()) {
            if (PayWallConfigLoader.getRemoteSystemJson().contains("inter_lfo") && !AppConfig.getInstance().isPremium()) {
                VslBillingActivity.start(this, "inter_lfo")
            } else {
                openLanguageActivity()
            }
        } else {
            if (getAdConfig().isFeatureEnabled()) {
                val intent = Intent(
                    this,
                    VslTemplate4OnboardingActivity::class.java
                )
                intent.putExtras(getIntent())
                startActivity(intent)
            } else {
                if (PayWallConfigLoader.getRemoteSystemJson().contains("after_inter_old") && VslTemplate4Module.getInstance().shouldShowLanding() && !AppConfig.getInstance().isPremium()) {
                    VslBillingActivity.start(this, "after_inter_old")
                } else {
                    // intent here is this activity's launching intent, so its extras go to the
                    // splash-started listener.
                    Template4Sdk.onSplashStarted(this, intent.extras)
                }
            }
        }
        // Reached after every branch, so the splash is removed from the back stack whichever
        // screen was opened.
        finish()
    }

    /**
     * Opens the language screen directly and, unlike navigateToMain, leaves this activity running.
     */
    override fun onInterLfoRequested() {
        openLanguageActivity()
    }
}
