// Stand-in: the native ad slot controller of the maker's ad SDK (not served), for one screen. The
// native ad it asks for never loads: the slot's content and shimmer views are hidden, its state
// turns Failed and the registered callbacks hear the failure.
package nativead

import admanager.NativeAdManager
import admodel.AdError
import adevent.AdEventCallback
import adsdk.AdCallback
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

    /** The preload store never holds an ad here, so the helper always asks for a new one. */
    fun usePreloadAd(enabled: Boolean, preloadKey: String) {
    }

    fun setNativeContentView(view: FrameLayout) {
        nativeContentView = view
    }

    fun setShimmerLayoutView(view: ShimmerFrameLayout) {
        shimmerLayoutView = view
    }

    fun requestAds(status: NativeLoadState.Status) {
        state.value = NativeAdLoadState.Loading
        NativeAdManager.instance.loadAd(config, object : AdCallback() {
            override fun onAdFailedToLoad(error: AdError?) {
                state.value = NativeAdLoadState.Failed
                nativeContentView?.visibility = View.GONE
                shimmerLayoutView?.visibility = View.GONE
                adCallbackManager.createCallback().onAdFailedToLoad(error)
            }
        })
    }
}
