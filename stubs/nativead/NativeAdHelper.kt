// Stand-in: the native ad slot controller of the maker's ad SDK (not served), for one screen. The
// native ad it asks for never loads: the slot's content and shimmer views are hidden, its state
// turns Failed and the registered callbacks hear the failure.
package nativead

import admanager.NativeAdManager
import admodel.AdError
import adevent.AdEventCallback
import adconfig.AdConfig
import adsdk.AdCallback
import app.reload.Visibility
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.ads.control.helper.adnative.params.NativeAdLoadState
import com.ads.control.helper.adnative.params.NativeLoadState
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NativeAdHelper(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val config: AdRequestBuilder,
) {
    private val state = MutableStateFlow<NativeAdLoadState>(NativeAdLoadState.Empty)
    val adNativeState: StateFlow<NativeAdLoadState> get() = state
    val adCallbackManager = AdEventCallback()
    private var nativeContentView: FrameLayout? = null
    private var shimmerLayoutView: ShimmerFrameLayout? = null

    /** The key the slot's ad would be preloaded under. */
    var preloadKey: String = ""
        private set

    val isAdLoaded: Boolean get() = state.value is NativeAdLoadState.Loaded

    /** The preload store never holds an ad here, so the helper always asks for a new one. */
    fun usePreloadAd(enabled: Boolean, preloadKey: String) {
        this.preloadKey = preloadKey
    }

    fun withAdConfig(config: AdConfig): NativeAdHelper = apply { setAdConfig(config) }

    /** Stops the slot's request; no load is ever left running here, so the slot is only reset. */
    fun cancelAds() {
        state.value = NativeAdLoadState.Empty
    }

    /** Whether the slot reloads when the user comes back to it; there is never an ad to reload. */
    fun setUserReloadEnabled(enabled: Boolean) = Unit

    fun setNativeContentView(view: FrameLayout) {
        nativeContentView = view
    }

    fun setShimmerLayoutView(view: ShimmerFrameLayout) {
        shimmerLayoutView = view
    }

    private var autoLoad = false
    private var enabled = true
    private var adConfig: AdConfig? = null
    private var loadingVisibility = Visibility.GONE

    /** Whether the slot shows an ad loaded ahead of time; the stand-in preloads none. */
    fun setPreload(enabled: Boolean) = Unit

    /** With auto-load on, the slot asks for its ad as soon as its container is set. */
    fun setAutoLoad(enabled: Boolean) {
        autoLoad = enabled
    }

    fun setAdConfig(config: AdConfig) {
        adConfig = config
    }

    fun setConfig(config: AdConfig) = setAdConfig(config)

    /** A disabled slot never asks for an ad. */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** The preload store never holds an ad here, so preloading changes nothing. */
    fun setPreloadEnabled(enabled: Boolean) {
    }

    /** How the slot's views are hidden when its ad fails. */
    fun setLoadingVisibility(visibility: Visibility) {
        loadingVisibility = visibility
    }

    fun setEmptyVisibility(visibility: Visibility) = setLoadingVisibility(visibility)

    fun setAdVisibility(visibility: Visibility) = setLoadingVisibility(visibility)

    fun setCallback(callback: AdCallback) {
        adCallbackManager.addAdCallback(callback)
    }

    fun setContainer(view: FrameLayout): NativeAdHelper = apply {
        nativeContentView = view
        if (autoLoad) requestAds(NativeLoadState.Status.create())
    }

    fun setShimmerContainer(view: ShimmerFrameLayout?): NativeAdHelper = apply {
        shimmerLayoutView = view
    }

    fun setAdContainer(view: FrameLayout) = setContainer(view)

    fun setNativeContainer(view: FrameLayout) = setContainer(view)

    fun setShimmerLayout(view: ShimmerFrameLayout?) = setShimmerContainer(view)

    /** A status asks for a new ad (None only resets the slot); a ready ad is shown as it is. */
    fun setNativeLoadState(loadState: NativeLoadState) {
        when (loadState) {
            is NativeLoadState.Ready -> state.value = NativeAdLoadState.Loaded(loadState.result)
            NativeLoadState.Status.None -> state.value = NativeAdLoadState.Empty
            is NativeLoadState.Status -> requestAds(loadState)
        }
    }

    fun setLoadState(status: NativeLoadState.Status) = setNativeLoadState(status)

    fun requestAds(status: NativeLoadState.Status) {
        if (!enabled) return
        state.value = NativeAdLoadState.Loading
        NativeAdManager.instance.loadAd(config, object : AdCallback() {
            override fun onAdFailedToLoad(error: AdError?) {
                state.value = NativeAdLoadState.Failed
                val hidden = if (loadingVisibility == Visibility.INVISIBLE) View.INVISIBLE else View.GONE
                nativeContentView?.visibility = hidden
                shimmerLayoutView?.visibility = hidden
                adCallbackManager.createCallback().onAdFailedToLoad(error)
            }
        })
    }
}
