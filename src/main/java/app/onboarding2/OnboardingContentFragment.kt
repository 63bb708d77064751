/*
 * An abstract onboarding page that picks its layout by checking that the cached UI config, video
 * cache and image preloads are all ready, then binds a screen's image or looping video, title,
 * subtitle and next-button styling into it. A native ad helper from the host is set up the first
 * time the page becomes visible. After that it is shown only when a subclass opts in through
 * shouldRequestAd, and on later visits only if the page is skippable. ExoPlayer playback follows
 * the fragment lifecycle, and the time from onUiReady to onPageHidden is logged by page index.
 */
package app.onboarding2

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import adconfig.AdConfig
import admodel.AdError as AdError2
import app.cache.ImageCacheManager
import app.cache.UiConfigDataStore
import app.cache.VideoCacheManager
import app.reload.Visibility
import app.uiconfig.AppUiConfig
import app.uiconfig.OnboardingUiScreen
import app.uiconfig.validateOnboardingScreens
import app.uiconfig.validateUiConfig
import billing.AppConfig
import adsdk.AdCallback
import com.ads.control.helper.adnative.params.NativeLoadState
import app.resources.R
import com.elrino.firstopen.pelletix.VslOnboardingNextButton
import com.elrino.firstopen.pelletix.onboarding.VslTemplate4OnboardingActivity
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import support.AnalyticsLogger2
import nativead.NativeAdHelper
import onboarding2.OnboardingFragment
import onboarding2.PageLayoutHost.UpdatablePage
import onboarding2.PageCallbacks
import java.util.concurrent.atomic.AtomicBoolean

abstract class OnboardingContentFragment : OnboardingFragment(), UpdatablePage {

    private var exoPlayer: ExoPlayer? = null
    /**
     * Starts true and is cleared at the end of the first onPageVisible, so setupNativeAd and
     * onAdReadyStart run once per fragment instance.
     */
    private val firstResume = AtomicBoolean(true)
    /**
     * Set at construction and reset by onUiReady, so the duration logged in onPageHidden counts
     * from the latest UI-ready moment.
     */
    private var startTime: Long = System.currentTimeMillis()
    protected val firstResumeFlag get() = firstResume
    protected abstract fun getContent(): OnboardingUiScreen?
    private var adEnabled = true

    /**
     * The lazy getter calls requireContext, so it must not be read before the fragment is
     * attached.
     */
    protected val adManager: UiConfigDataStore by lazy {
        UiConfigDataStore(requireContext())
    }

    /**
     * Lazily cached on first access, including a null result, so later store changes are not seen
     * by this instance.
     */
    protected val contentConfig: AppUiConfig? by lazy {
        adManager.getConfig()
    }

    protected val adSettings: VideoCacheManager by lazy {
        VideoCacheManager.getInstance()
    }

    /**
     * True only when the config exists, passes validateUiConfig, the video cache is idle, all
     * images are preloaded and the onboarding screens validate. A null config gives false.
     * getLayoutId and initViews each evaluate it separately.
     */
    private fun isAdReady(): Boolean {
        val config = contentConfig ?: return false

        val configResult = validateUiConfig(config)
        if (!configResult.isValid) return false

        return VideoCacheManager.getInstance().isIdle()
                && ImageCacheManager.requireInstance().isAllPreloaded()
                && validateOnboardingScreens(config.onboardingScreens).isValid
    }

    /**
     * Reads parentOnboarding, so onAttach must have run first; stays null if the host returns no
     * helper. The callback passes the helper's preload key to onPreloadKey on an impression, or on
     * a load failure while no ad is loaded.
     */
    private val nativeAdHelper: NativeAdHelper? by lazy {
        parentOnboarding.loadAd(this)?.apply {
            setCallback(object : AdCallback() {
                override fun onAdFailedToLoad(adError: AdError2?) {
                    super.onAdFailedToLoad(adError)
                    if (!this@apply.isAdLoaded) {
                        onPreloadKey(this@apply.preloadKey)
                    }
                }
                override fun onAdImpression() {
                    super.onAdImpression()
                    onPreloadKey(this@apply.preloadKey)
                }
            })
        }
    }

    /**
     * Only the two listed keys trigger reloadPages, and only when the hosting activity is a
     * VslTemplate4OnboardingActivity; any other key or host is ignored.
     */
    private fun onPreloadKey(key: String) {
        if (key in listOf(
                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
        )) {
            (this@OnboardingContentFragment.activity as? VslTemplate4OnboardingActivity)?.reloadPages()
        }
    }

    /**
     * With the default false, onPageVisible never calls showNativeAd.
     */
    open fun shouldRequestAd() = false

    /**
     * For premium users the shimmer is hidden and null is returned without touching the helper.
     * Otherwise the helper gets a non-default layout config, the container and shimmer views if
     * present, and finally the onNativeAdSetup hook.
     */
    private fun setupNativeAd(): NativeAdHelper? {
        if (AppConfig
                .getInstance()
                .isPremium()
        ) {
            shimmerView?.visibility = View.GONE
            return null
        }

        return nativeAdHelper?.let { helper ->
            helper.withAdConfig(
                AdConfig(
                    useDefaultLayout = false,
                )
            )
                .apply {
                setEmptyVisibility(Visibility.INVISIBLE)
                container?.let { setNativeContentView(it) }
                shimmerView?.let { setShimmerLayoutView(it) }
                onNativeAdSetup(this)
            }
            helper
        }
    }

    open fun onNativeAdSetup(nativeAdHelper: NativeAdHelper) { }

    // Whether the next button is enabled when its texts and colors are applied
    protected open fun isNextEnabled() = true

    // Choose layout size: large by default. Override to false for compact.
    protected open fun isLargeLayout() = true

    /**
     * Without a nativeAdView in the inflated layout it logs and returns before any ad request;
     * otherwise it makes the frame visible and requests ads.
     */
    open fun showNativeAd() {
        val adView = view?.findViewById<FrameLayout>(R.id.nativeAdView) ?: run {
            Log.d("OnboardingContentFragment", "nativeAdView is missing in layout")
            return
        }
        adView.visibility = View.VISIBLE
        nativeAdHelper?.requestAds(NativeLoadState.Status.create())
    }

    /**
     * adEnabled is recomputed from shouldRequestAd on the next onPageVisible, so cancelling lasts
     * only until the page is shown again.
     */
    override fun refresh() {
        Log.d("OnboardingContentFragment", "cancelAd()")
        adEnabled = false
        nativeAdHelper?.cancelAds()
    }

    /**
     * Does nothing if the view is gone. isImageDisplayed true loads content as an image; false or
     * null treats content as a video URI.
     */
    protected fun bindContent(config: OnboardingUiScreen) {
        Log.d("OnboardingContentFragment", "Config content:${getView()} - $config")
        val root = getView() ?: return
        if (config.isImageDisplayed == true) {
            Glide.with(requireContext()).load(config.content).into(root.findViewById<ImageView>(R.id.ivBackground))
        } else {
            // Built in a coroutine scoped to the view lifecycle, so it is cancelled with the view.
            viewLifecycleOwner.lifecycleScope.launch {
                val renderersFactory = DefaultRenderersFactory(root.context)
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
                    .setEnableDecoderFallback(true)

                // Media is fetched through the data source factory from the VideoCacheManager
                // singleton.
                val factory = adSettings.buildDataSourceFactory()

                val player = ExoPlayer.Builder(root.context)
                    .setMediaSourceFactory(
                        DefaultMediaSourceFactory(factory)
                    )
                    .setRenderersFactory(renderersFactory)
                    .build()
                    .apply {
                        // REPEAT_MODE_ALL loops the single media item indefinitely.
                        repeatMode = Player.REPEAT_MODE_ALL
                        setMediaItem(
                            MediaItem.fromUri(
                                config.content,
                            ),
                        )
                        prepare()
                        play()
                    }

                root.findViewById<PlayerView>(R.id.playerView).apply {
                    // Zoom fills the view by cropping, and the controller is hidden so the video
                    // acts as a background.
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    useController = false
                    setPlayer(player)
                }

                // Kept so onPause, onResume and onDestroyView can control and release this player.
                exoPlayer = player
            }
        }

        val tvTitle = root.findViewById<TextView?>(R.id.tvTitle)

        // Blank titles or subtitles leave the layout's existing text in place.
        if (config.title.isNotBlank() && tvTitle != null) {
            tvTitle.text = config.title
        }

        val tvDescription = root.findViewById<TextView?>(R.id.tvDescription)
        if (config.subtitle.isNotBlank() && tvDescription != null) {
            tvDescription.text = config.subtitle

        }

        val enable = isNextEnabled()
        val btnNext = root.findViewById<VslOnboardingNextButton>(R.id.btnNext)
        btnNext.apply {
            // A blank button text becomes null, leaving the button text unchanged; otherwise the
            // same string is passed for both text arguments.
            val strText = config.buttonConfig.text.ifBlank { null }
            if (strText != null) {
                setTexts(strText, strText, enable)
            }
        }

        // toColorInt throws on a malformed color string, and one try covers all four colors. For
        // example, a bad titleColorHex still leaves the background tint and button colors set but
        // skips both text colors. The log always names the button color.
        try {
            root.findViewById<View?>(R.id.bottomViewBackground)?.backgroundTintList =
                ColorStateList.valueOf(config.backgroundTextColorHex.toColorInt())

            btnNext?.setTextColors(
                config.buttonConfig.textColorHex.toColorInt(),
                config.buttonConfig.textColorHex.toColorInt(),
                enable,
            )

            tvTitle?.setTextColor(
                config.titleColorHex.toColorInt()
            )
            tvDescription?.setTextColor(
                config.subtitleColorHex.toColorInt(),
            )
        } catch (throwable: Throwable) {
            Log.e("OnboardingContentFragment", "Invalid button text color: ${config.buttonConfig.textColorHex}")
        }
    }

    // Optional ads hooks for content fragments
    open fun onAdReadyStart() {}

    /**
     * First visit: setup runs and shouldOverlay is true, so the ad shows if shouldRequestAd is
     * true. Later visits show it only when isSkippable is also true. User reload is enabled here
     * and disabled in onPageHidden.
     */
    override fun onPageVisible() {
        // Prepare the native ad on first resume and show it if enabled
        if (firstResume.get()) {
            setupNativeAd()
            onAdReadyStart()
        }
        nativeAdHelper?.setUserReloadEnabled(true)
        val shouldOverlay = firstResume.get() || isSkippable
        adEnabled = shouldRequestAd()
        if (adEnabled && shouldOverlay) {
            showNativeAd()
        }
        // Cleared last so every first-visit check above still sees true.
        firstResume.set(false)
    }

    /**
     * Falls back to the subclass layout when not ready; otherwise isLargeLayout chooses the large
     * or compact ad layout.
     */
    override fun getLayoutId(): Int {
        if (!isAdReady()) {
            return getLayoutResId()
        }
        return if (isLargeLayout()) R.layout.fragment_onboarding_ad_large
        else R.layout.fragment_onboarding_ad_compact
    }

    /**
     * Binds only when ready and getContent returns a screen.
     */
    override fun initViews() {
        if (!isAdReady()) {
            return
        }
        val content = getContent()

        Log.d("OnboardingContentFragment", "updateUI: $content")
        if (content != null) {
            bindContent(content)
        }
    }

    lateinit var parentOnboarding: PageCallbacks
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An unchecked cast, so a host that does not implement PageCallbacks throws
        // ClassCastException here.
        parentOnboarding = context as PageCallbacks
    }

    override fun onPause() {
        super.onPause()
        exoPlayer?.pause()
    }

    /**
     * Released before the view is torn down. Nulling the field keeps onPause and onResume from
     * using a released player.
     */
    override fun onDestroyView() {
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only an existing player that is neither loading nor already playing.
        if (exoPlayer != null && exoPlayer?.isLoading == false && exoPlayer?.isPlaying == false) {
            exoPlayer?.play()
        }
    }

    override fun onPageHidden() {
        nativeAdHelper?.setUserReloadEnabled(false)
        val time = System.currentTimeMillis() - startTime
        // Only indices 0, 1 and 3 log an event; a page at index 2, for example, logs nothing here.
        when (parentOnboarding.indexOf(this)) {
            0 -> AnalyticsLogger2.logCompleteOb1(time)
            1 -> AnalyticsLogger2.logCompleteOb2(time)
            3 -> AnalyticsLogger2.logCompleteOb4(time)
        }
    }

    override fun onUiReady() {
        startTime = System.currentTimeMillis()
    }
}
