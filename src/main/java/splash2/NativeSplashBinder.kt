package splash2

import android.app.Activity
import android.widget.FrameLayout
import adsdk.AdCallback
import androidx.lifecycle.LifecycleOwner
import app.ads2.AdFactory
import app.adsconfig.ThemeHolder
import app.firstopen.template4.Template4Sdk
import com.ads.control.helper.adnative.params.NativeLoadState
import com.facebook.shimmer.ShimmerFrameLayout
import support.AdUnitFactory

/**
 * Loads the splash's native ad (in banner-change mode) into the splash's ad view, with its shimmer
 * while it loads; the callback hears how the load ends.
 */
object NativeSplashBinder {
    fun bind(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        container: FrameLayout,
        shimmer: ShimmerFrameLayout,
        callback: AdCallback
    ) {
        val config = Template4Sdk.config.splashConfig.nativeAdConfig?.takeIf { it.nativeAdIds.isNotEmpty() }
            ?: return callback.onAdFailedToLoad(null)
        // The high floor first when its flag is on, then the last (all-price) id.
        val ids = if (ThemeHolder.defaultTheme.showSplashNNativeHighEnabled) {
            listOf(config.nativeAdIds.first(), config.nativeAdIds.last())
        } else {
            listOf(config.nativeAdIds.last())
        }
        val layout = config.resolveLayoutId(ThemeHolder.defaultTheme.splashNativeAdsLayout)
        val request = AdFactory.createConfig(AdUnitFactory.createAdUnit(*ids.toTypedArray()), true, true, layout)
        val helper = AdFactory.createNativeAdController(activity, lifecycleOwner, request)
        helper.setAdContainer(container)
        helper.setShimmerContainer(shimmer)
        helper.setCallback(callback)
        helper.setLoadState(NativeLoadState.Status.create())
    }
}
