/*
 * Shows a full-screen native ad on the splash screen and moves on when the user skips or answers.
 * setupViews starts the ad load, reveals the skip button after a delay and registers an answer
 * listener. showNativeAd reads the ad unit id, resolves the ad layout through readLayoutResId and
 * builds the request with buildAdRequest. It then attaches a native controller to the ad container
 * and shimmer views. Skipping opens either the billing screen or the next splash step, and then
 * finishes this activity.
 */
package com.elrino.firstopen.pelletix.splash

import nativead.AdRequestBuilder
import doublead.AdRequestBuilderDouble
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.answer.AnswerCallback
import com.ads.control.helper.adnative.params.NativeLoadState
import com.elrino.billing.ui.VslBillingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import config.BaseConfigHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads2.AdFactory
import app.ads2.AdUnitId
import splash2.NativeSplashFullScreenUtils
import app.paywall2.PayWallConfigLoader
import billing.AppConfig
import resources.R
import app.firstopen.template4.Template4Sdk
import app.vsl.template4.VslTemplate4Module
import app.adsconfig.ThemeHolder
import app.vsl.VslSdk

class VslNativeSplashFullScrActivity : BaseActivity() {
    /**
     * The !! throws if the splash config has no full-screen native layout, so the activity cannot
     * inflate without one.
     */
    override fun getLayoutId(): Int = Template4Sdk.config.splashConfig.layoutNativeFullScreen!!

    override fun getAdConfig(): BaseConfigHolder = VslTemplate4Module.getInstance()

    override fun setupViews(savedInstanceState: Bundle?) {
        showNativeAd()

        lifecycleScope.launch {
            // Show the skip button after the configured timeout (3 seconds when negative)
            val timeout: Long = ThemeHolder.defaultTheme.getNativeExitButtonDelay
            // The configured value is in seconds: -1 gives 3 * 1000 = 3000 ms, 5 gives 5000 ms,
            // and 0 shows the button at once; the coroutine is cancelled with the activity's
            // lifecycle.
            delay((if (timeout < 0L) 3L else timeout) * 1000)
            findViewById<TextView>(R.id.action_skip).visibility = View.VISIBLE
        }

        // Selecting, skipping or changing an answer all lead to the same call with this activity's
        // intent extras; unlike the skip button, none of them finishes the activity.
        VslSdk.setListener(object : AnswerCallback {
            override fun onAnswerSelected(source: String) {
                Template4Sdk.onSplashStarted(this@VslNativeSplashFullScrActivity, intent.extras)
            }

            override fun onAnswerSkipped(source: String) {
                Template4Sdk.onSplashStarted(this@VslNativeSplashFullScrActivity, intent.extras)
            }

            override fun onAnswerChanged(source: String) {
                Template4Sdk.onSplashStarted(this@VslNativeSplashFullScrActivity, intent.extras)
            }
        })

        findViewById<TextView>(R.id.action_skip).setOnClickListener { view ->
            onClickSkip(view)
        }
    }

    private fun showNativeAd() {
        lifecycleScope.launch(Dispatchers.Main) {
            // With no native splash ad configured, no ad is loaded, but the skip button still
            // appears from setupViews.
            val nativeId = NativeSplashFullScreenUtils.getNativeSplashConfig() ?: return@launch
            // Throws when the splash config lacks a native ad config, so that config is needed
            // whenever an ad id is present.
            val layoutRes = readLayoutResId()
            val builder: AdRequestBuilder = buildAdRequest(nativeId, layoutRes)

            val nativeController = AdFactory.createNativeAdController(this@VslNativeSplashFullScrActivity, this@VslNativeSplashFullScrActivity, builder)

            // The casts need container_native to be a FrameLayout and shimmer_container_native to
            // be a ShimmerFrameLayout in the layout, otherwise a ClassCastException is thrown.
            nativeController.setAdContainer(findViewById<View>(R.id.container_native) as FrameLayout)
            nativeController.setShimmerContainer(findViewById<View>(R.id.shimmer_container_native) as ShimmerFrameLayout)

            // Lets the controller use an ad preloaded under this placement key.
            nativeController.usePreloadAd(true, NativeSplashFullScreenUtils.getPlacementKey())
            nativeController.setLoadState(NativeLoadState.Status.create())
        }
    }

    private fun readLayoutResId(): Int {
        val nativeConfig = Template4Sdk.config.splashConfig.nativeAdConfig
            ?: throw Throwable("Layout res id of native splash full screen is required !")

        return nativeConfig.resolveLayoutId()
    }

    private fun buildAdRequest(adUnitId: AdUnitId, layoutResId: Int): AdRequestBuilder {
        // The when covers all three id shapes; the double and triple cases both use the two-id
        // builder, fed only with the high- and low-priority ids.
        return when (adUnitId) {
            is AdUnitId.AdUnitIdSingle -> {
                AdRequestBuilder(
                    adId = adUnitId.adUnitId,
                    isEnabled = true,
                    keepFullScreen = true,
                    nativeLayout = layoutResId
                )
            }

            is AdUnitId.AdUnitIdDouble -> {
                AdRequestBuilderDouble(
                    highFloorId = adUnitId.adUnitIdHighPriority,
                    allPriceId = adUnitId.adUnitIdLowPriority,
                    isEnabled = true,
                    keepFullScreen = true,
                    nativeLayout = layoutResId
                )
            }

            is AdUnitId.AdUnitIdTriple -> {
                AdRequestBuilderDouble(
                    highFloorId = adUnitId.adUnitIdHighPriority,
                    allPriceId = adUnitId.adUnitIdLowPriority,
                    isEnabled = true,
                    keepFullScreen = true,
                    nativeLayout = layoutResId
                )
            }
        }
    }

    private fun onClickSkip(view: View) {
        // This is a plain substring test on the raw remote JSON, so "after_inter_old" appearing
        // anywhere in it counts.
        val isOld = PayWallConfigLoader.getRemoteSystemJson().contains("after_inter_old")
        // The billing screen opens only when all three hold: the old flag, landing enabled and no
        // purchase.
        if (isOld && VslTemplate4Module.getInstance().shouldShowLanding() && !AppConfig.getInstance().isPurchased()) {
            VslBillingActivity.start(this, "after_inter_old")
        } else {
            Template4Sdk.onSplashStarted(this, intent.extras)
        }
        // Runs after either branch, so the splash leaves the back stack whichever screen comes
        // next.
        finish()
    }
}
