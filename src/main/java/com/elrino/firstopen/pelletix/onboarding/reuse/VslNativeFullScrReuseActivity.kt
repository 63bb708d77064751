/*
 * Shows a full-screen native ad from the preloaded ad under NativeAdPreloader's full-screen key,
 * with a close label that sends the user on. Closing opens the billing screen or the splash step
 * with EXTRA_NEXT set, then finishes this screen. It happens at once when no full-screen config
 * exists. Answer events from VslSdk restart the splash step with the launching intent's extras
 * unchanged.
 */
package com.elrino.firstopen.pelletix.onboarding.reuse

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.ads2.AdFactory
import app.ads2.AdUnitId
import app.ads.NativeAdPreloader
import billing.AppConfig
import androidx.core.os.bundleOf
import com.ads.control.helper.adnative.params.NativeLoadState
import com.elrino.billing.ui.VslBillingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import config.BaseConfigHolder
import app.resources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nativead.AdRequestBuilder
import doublead.AdRequestBuilderDouble as DoubleAdRequestBuilder
import app.paywall2.PayWallConfigLoader
import app.firstopen.template4.Template4Sdk
import app.vsl.template4.VslTemplate4Module
import app.vsl.VslSdk
import app.answer.AnswerCallback

internal class VslNativeFullScrReuseActivity : BaseActivity() {
    /**
     * The !! throws NullPointerException when the splash config has no full-screen native layout.
     */
    override fun getLayoutId(): Int = Template4Sdk.config.splashConfig.layoutNativeFullScreen!!

    override fun getAdConfig(): BaseConfigHolder {
        return VslTemplate4Module.getInstance()
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // The ad load starts before the config check below, which may close the screen straight
        // away.
        showNativeAd()

        findViewById<TextView>(R.id.tvClose).visibility = View.VISIBLE
        // Unlike launchNextScreen, these callbacks pass the intent's extras as they are, without
        // adding EXTRA_NEXT.
        VslSdk.setListener(object : AnswerCallback {
            override fun onAnswerSelected(source: String) {
                Template4Sdk.onSplashStarted(this@VslNativeFullScrReuseActivity, intent.extras)
            }

            override fun onAnswerSkipped(source: String) {
                Template4Sdk.onSplashStarted(this@VslNativeFullScrReuseActivity, intent.extras)
            }

            override fun onAnswerChanged(source: String) {
                Template4Sdk.onSplashStarted(this@VslNativeFullScrReuseActivity, intent.extras)
            }
        })

        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            closeAndProceed()
        }

        // Nothing to show without a full screen native config
        if (!NativeAdPreloader.hasFullScreenConfig()) {
            closeAndProceed()
        }
    }

    private fun closeAndProceed() {
        val remoteSystemJson = PayWallConfigLoader.getRemoteSystemJson()
        // Same substring test on the remote JSON as at the end of onboarding; finish runs after
        // either branch.
        if (remoteSystemJson.contains("after_onboarding") && !AppConfig.getInstance().isPremium()) {
            VslBillingActivity.start(this, "after_onboarding")
        } else {
            launchNextScreen()
        }
        finish()
    }

    private fun showNativeAd() {
        // Runs on the main thread in the activity's lifecycle scope; getLayoutRes may throw here
        // when the splash native ad config is missing.
        lifecycleScope.launch(Dispatchers.Main) {
            val adKey = NativeAdPreloader.getFullScreenKey()
            val adParams = createAdParams(adKey, getLayoutRes())
            val adController = AdFactory.createNativeAdController(this@VslNativeFullScrReuseActivity, this@VslNativeFullScrReuseActivity, adParams)
            val nativeLayout = findViewById<FrameLayout>(R.id.layoutNativeAd)
            adController.setContainer(nativeLayout)
            val shimmerLayoutView = findViewById<ShimmerFrameLayout>(R.id.shimmerNativeAd)
            adController.setShimmerContainer(shimmerLayoutView)
            // The controller reuses the preloaded ad stored under the same key its config was
            // looked up by, and Idle is set last, after the container and shimmer are attached.
            adController.usePreloadAd(true, adKey)
            adController.setLoadState(NativeLoadState.Status.Idle)
        }
    }

    private fun launchNextScreen() {
        val bundle = intent.extras ?: bundleOf()
        bundle.putString(Template4Sdk.EXTRA_NEXT, getAdConfig().getName())
        Template4Sdk.onSplashStarted(
            context = this,
            bundle = bundle,
        )
    }

    private fun createAdParams(adKey: String, layoutRes: Int): AdRequestBuilder {
        // The ad unit kind of this key's config picks the builder: a single id uses
        // AdRequestBuilder, two ids use the double builder with high, then low priority.
        val configForKey = NativeAdPreloader.findConfigForKey(adKey)
        val adUnitIdIntrinsic = configForKey.adUnitId
        return when (adUnitIdIntrinsic) {
            is AdUnitId.AdUnitIdSingle -> {
                val (adUnitIdInner) = adUnitIdIntrinsic
                (AdRequestBuilder(adUnitIdInner, true, true, layoutRes))
            }

            is AdUnitId.AdUnitIdDouble -> {
                val (adUnitIdHighPriority, adUnitIdLowPriority) = adUnitIdIntrinsic
                (DoubleAdRequestBuilder(adUnitIdHighPriority, adUnitIdLowPriority, true, true, layoutRes))
            }

            is AdUnitId.AdUnitIdTriple -> {
                // Only the high and mid ids of a triple are destructured, so a triple is requested
                // through the double builder like a pair.
                val (adUnitIdHighPriority, adUnitIdMidPriority) = adUnitIdIntrinsic
                (DoubleAdRequestBuilder(adUnitIdHighPriority, adUnitIdMidPriority, true, true, layoutRes))
            }
        }
    }

    private fun getLayoutRes(): Int {
        // A missing native ad config throws a plain Throwable.
        val nativeAdConfig = Template4Sdk.config.splashConfig.nativeAdConfig ?: run {
            throw Throwable("Layout res id of native splash full screen is required !")
        }
        return nativeAdConfig.resolveLayoutId()
    }
}
