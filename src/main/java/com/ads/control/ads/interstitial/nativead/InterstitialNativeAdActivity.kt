/*
 * Shows a preloaded native ad as a full-screen interstitial that can't be closed until a countdown
 * ends. launch stores the caller's callback in InterstitialNativeAdManager under a key and starts
 * the activity with that key as an extra; if the repository has no config for the key, it reports
 * closed and finished at once instead. onCreate looks up the cached ad for the key, hands the
 * views and stored callback to a NativeAdHelper, requests the ad, then runs the countdown before
 * showing the close button. finish is blocked until the countdown ends, then reports to the
 * callback and clears it. onStart and onStop raise and clear global full-screen-ad flags.
 */
package com.ads.control.ads.interstitial.nativead

import ads.request.AppAnalytics
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.resources.R
import adsdk.AdCallback
import com.ads.control.helper.adnative.params.NativeAdLoadState
import com.ads.control.helper.adnative.params.NativeLoadState
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nativead.AdRequestBuilder
import nativead.NativeAdHelper
import app.nativeads.NativeAdRepository
import tracking.AdDisplayTracker

open class InterstitialNativeAdActivity : ComponentActivity() {

    companion object {
        /**
         * Default close delay read by the countdownMillis property below; subclasses can override
         * that property instead.
         */
        private var countdownMillis = 5_000L

        /**
         * The callback is stored before the config check; on a null config it is removed again and
         * the caller gets onAdClosed then onAdFinished without any activity starting.
         */
        fun launch(activity: Activity, targetActivity: Class<out InterstitialNativeAdActivity>?, key: String, callback: AdCallback) {

            val adConfig = NativeAdRepository.getInstance().adConfig(key)
            InterstitialNativeAdManager.setCallback(key, callback)
            if (adConfig == null) {
                InterstitialNativeAdManager.setCallback(key, null)
                callback.onAdClosed()
                callback.onAdFinished()
                return
            }

            // A null targetActivity falls back to this base class; the key travels as the extra
            // that preloadKey reads back.
            val intent = targetActivity?.let { Intent(activity, targetActivity) }
                ?: Intent(activity, InterstitialNativeAdActivity::class.java)
            intent.putExtra("NATIVE_PRELOAD_KEY", key)

            activity.startActivity(intent)
        }
    }

    protected val preloadKey: String by lazy {
        // Throws on first access if the activity was started without this extra, as launch always
        // adds it.
        intent.getStringExtra("NATIVE_PRELOAD_KEY")!!
    }

    /**
     * Looked up once; null means nothing is cached for the key, which makes onCreate call
     * onNoAdAvailable and lets finish close at once.
     */
    protected val cachedAd: AdRequestBuilder? by lazy {
        InterstitialNativeAdManager.getNativeAdConfig(preloadKey)
    }

    /**
     * Reset in onCreate so the countdown runs from when the layout is set.
     */
    private var startTimeMillis = System.currentTimeMillis()

    open val layoutResId: Int
        get() = R.layout.activity_interstitial_native

    open val countdownMillis: Long get() = Companion.countdownMillis

    protected open fun onNoAdAvailable() {
        finish()
    }

    /**
     * Rounds to the nearest second: with 5000 ms and 2600 ms elapsed, 2400/1000 = 2.4 gives 2; at
     * 4600 ms elapsed 0.4 gives 0, so the countdown counts as finished about half a second early
     * and goes negative afterwards.
     */
    private val remainingSeconds: Int
        get() = ((countdownMillis - (System.currentTimeMillis() - startTimeMillis)) / 1000f).roundToInt()

    protected open val isCountdownFinished: Boolean
        get() = remainingSeconds <= 0

    // Perceived luminance below half means the color is dark
    private fun isDarkColor(color: Int): Boolean {
        // Worked case: pure red gives 1 - 0.299 = 0.701, so dark; white gives 0, so light.
        return 1 - (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114) / 255 >= 0.5
    }

    private fun isLightColor(color: Int): Boolean = !isDarkColor(color)

    private fun setStatusBarColor(color: Int) {
        val activityWindow: Window = window
        // Skips the insets update when the color is already set.
        if (activityWindow.statusBarColor == color) {
            return
        }
        activityWindow.statusBarColor = color
        // A light background gets dark status bar icons.
        WindowCompat.getInsetsController(activityWindow, activityWindow.decorView).isAppearanceLightStatusBars = isLightColor(color)
    }

    protected open fun onConfigNativeAdHelper(nativeAdHelper: NativeAdHelper) {
        // Once the ad is loaded, match the status bar to the ad view's background color
        nativeAdHelper.adNativeState
            .filter { it is NativeAdLoadState.Loaded }
            .take(1)
            .onEach {
                // Only the first Loaded state is handled, and the collection is cancelled with the
                // lifecycle scope.
                withContext(Dispatchers.Main) {
                    val nativeAdView = findViewById<FrameLayout>(R.id.frInterstitialNativeAds)
                        ?.children
                        ?.filterIsInstance<NativeAdView>()
                        ?.firstOrNull()
                    // If there is no NativeAdView child or its background is not a plain color, -1
                    // (opaque white) is used.
                    val background = nativeAdView?.background as? ColorDrawable
                    setStatusBarColor(background?.color ?: -1)
                }
            }
            .launchIn(lifecycleScope)
    }

    protected open fun onPendingCloseAd() {
        findViewById<View>(R.id.tvInterstitialNativeCountdown)?.let { closeCountdownView ->
            val remainingView = closeCountdownView as? TextView
            if (remainingView != null) {
                remainingView.isVisible = true
                // The label updates in its own coroutine, so this method returns at once and
                // waitForCountdown starts straight away.
                lifecycleScope.launch {
                    while (!isCountdownFinished) {
                        remainingView.text = getString(R.string.interstitial_native_countdown, remainingSeconds)
                        delay(1000L)
                    }

                    // The label hides once the rounded seconds reach zero, which can be before the
                    // close button appears.
                    remainingView.text = ""
                    remainingView.isVisible = false
                }
            }
        }

        // The close icon stays hidden until showCloseButton runs.
        findViewById<View>(R.id.iconInterstitialNativeClose)?.isVisible = false

    }

    protected open fun showCloseButton() {
        findViewById<View>(R.id.iconInterstitialNativeClose)?.isVisible = true
    }

    protected suspend fun waitForCountdown() {
        // Waits the full countdownMillis regardless of rounding, so the close button and the
        // finish gate line up.
        delay(countdownMillis)
    }

    /**
     * Closing is ignored until the countdown ends, unless no ad is cached, so the close button and back presses do nothing
     * before then. Once it ends, the caller gets onAdClosed and then onAdFinished, and the stored
     * callback is cleared so a second finish cannot report twice.
     */
    override fun finish() {
        if (isCountdownFinished || cachedAd == null) {

            val callback = InterstitialNativeAdManager.getCallback(preloadKey)
            if (callback != null) {

                callback.onAdClosed()
                callback.onAdFinished()
            }

            // The callback is cleared after closing, so a later finish call finds none and reports
            // nothing.
            super.finish()
            InterstitialNativeAdManager.setCallback(preloadKey, null)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)

        startTimeMillis = System.currentTimeMillis()

        val nativeContainer = findViewById<FrameLayout>(R.id.frInterstitialNativeAds)
        val shimmerContainer = findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native)
        val closeAdClick = findViewById<View>(R.id.iconInterstitialNativeClose)

        // Layouts supplied through layoutResId must contain all three views, or onCreate throws
        // IllegalArgumentException.
        requireNotNull(nativeContainer) {
            "The view is required to display the interstitial native ad with id R.id.frInterstitialNativeAds"
        }
        requireNotNull(shimmerContainer) {
            "The view is required to display the interstitial native ad with id R.id.shimmer_container_native"
        }
        requireNotNull(closeAdClick) {
            "The view is required to display the interstitial native ad with id R.id.iconInterstitialNativeClose"
        }

        // The default onNoAdAvailable calls finish, which passes the gate because cachedAd is null
        // and still reports to the callback.
        val adConfig = cachedAd ?: run {
            onNoAdAvailable()
            return
        }

        closeAdClick.setOnClickListener {
            finish()
        }

        val helper = NativeAdHelper(this, this, adConfig)
        helper.usePreloadAd(true, preloadKey)
        helper.setNativeContentView(nativeContainer)
        helper.setShimmerLayoutView(shimmerContainer)
        // Runs before requestAds so the Loaded subscription exists before loading starts.
        onConfigNativeAdHelper(helper)

        val adCallback = InterstitialNativeAdManager.getCallback(preloadKey)
        adCallback?.let {
            // The stored callback is also registered with the helper, in addition to the close and
            // finish calls made from finish.
            helper.adCallbackManager.addAdCallback(it)
        }

        helper.requestAds(NativeLoadState.Status.loading)

        // Order matters: hide the close icon and start the label, wait out the countdown, then
        // reveal the close icon.
        lifecycleScope.launch {

            onPendingCloseAd()
            waitForCountdown()
            showCloseButton()
        }
    }


    override fun onStart() {
        super.onStart()
        // Set while the activity is visible and cleared in onStop.
        AdDisplayTracker.getInstance().setFullScreenAdShowing(true)
        AppAnalytics.getInstance().setInterstitialShowing(true)
    }

    override fun onStop() {
        super.onStop()
        AdDisplayTracker.getInstance().setFullScreenAdShowing(false)
        AppAnalytics.getInstance().setInterstitialShowing(false)
    }


}
