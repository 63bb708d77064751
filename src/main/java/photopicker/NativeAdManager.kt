/*
 * Loads a native ad into a FrameLayout. It picks a request builder from NativeAdsConfig, wraps it
 * in a NativeAdHelper bound to the caller's lifecycle, and requires the container's first child to
 * be a shimmer placeholder. The first replayed state of config.nativeAds then decides what
 * happens: a loaded ad is shown at once, states are collected while loading is in progress, or the
 * helper is set idle with a callback that hides the container on failure.
 */
package photopicker

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ads.control.helper.adnative.params.NativeAdLoadState
import com.ads.control.helper.adnative.params.NativeLoadState
import com.facebook.shimmer.ShimmerFrameLayout
import nativead.AdRequestBuilder
import nativead.NativeAdHelper
import doublead.AdRequestBuilderDouble as KeyedAdRequestBuilder
import collector.AdsCollector
import photopicker.config.NativeAdsConfig
import kotlinx.coroutines.launch

class NativeAdManager(
    private val config: NativeAdsConfig
) {

    fun requestNativeAds(
        container: FrameLayout,
        lifecycleOwner: LifecycleOwner
    ) {
        val context = container.context

        // Decide builder first
        val fallbackAdUnit = config.fallbackAdUnitConfig

        // The keyed builder is used only when a fallback pair exists and its second value is true.
        // A null pair or a false flag selects the single-unit builder, and the fallback's first
        // value is then not used.
        val adRequestBuilder =
            if (fallbackAdUnit != null && fallbackAdUnit.second) {
                KeyedAdRequestBuilder(
                    fallbackAdUnit.first,
                    config.adUnitConfig.first,
                    config.adUnitConfig.second,
                    config.isAdsEnabled,
                    config.adCount
                )
            } else {
                AdRequestBuilder(
                    config.adUnitConfig.first,
                    config.adUnitConfig.second,
                    config.isAdsEnabled,
                    config.adCount
                )
            }

        // Create the native ad helper
        val nativeAdHelper = NativeAdHelper(
            context as Activity,
            lifecycleOwner,
            adRequestBuilder
        )

        // Inflate layout
        val nativeLayout =
            View.inflate(container.context, config.adRefreshInterval, container) as FrameLayout

        // Because container is passed as root, the inflate call attaches the layout to it and
        // returns container itself, so this is the container's first child. An empty container
        // throws NoSuchElementException.
        val shimmeringView = nativeLayout.children.first()
        nativeAdHelper.setContainer(container)
        if (shimmeringView is ShimmerFrameLayout) {
            nativeAdHelper.setShimmerContainer(shimmeringView)
        } else {
            throw IllegalArgumentException("layoutLoadingId must be ShimmerFrameLayout")
        }

        // Observe ad load state
        lifecycleOwner.lifecycleScope.launch {
            // Only the oldest replayed state is examined. An empty cache yields null and takes the
            // last branch.
            val firstAdsState = config.nativeAds.replayCache.firstOrNull()
            firstAdsState.toString()

            if (firstAdsState is NativeAdLoadState.Loaded) {
                dismissAdAndReport(firstAdsState, shimmeringView, nativeAdHelper)
            }

            else if (firstAdsState is NativeAdLoadState.Loading) {
                shimmeringView.visibility = View.VISIBLE
                // collect suspends here until lifecycleScope is cancelled, passing each emitted
                // state to the collector built with this manager.
                config.nativeAds.collect(
                    AdsCollector(
                        this@NativeAdManager, shimmeringView, nativeAdHelper,
                        container
                    )
                )
            }
            else {
                nativeAdHelper.setCallback(HideOnFailureListener(container))
                nativeAdHelper.setNativeLoadState(
                    NativeLoadState.Status.Idle
                )
            }

        }
    }

    /**
     * config.reset() runs only after the Ready state has been pushed to the helper.
     */
    internal fun dismissAdAndReport(
        adState: NativeAdLoadState.Loaded,
        shimmeringView: View,
        nativeAdHelper: NativeAdHelper
    ) {
        // Hide loading view
        shimmeringView.visibility = View.GONE

        // Show ad result
        nativeAdHelper.setNativeLoadState(
            NativeLoadState.Ready(adState.result)
        )
        config.reset()
    }
}
