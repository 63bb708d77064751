// Stand-in: the banner slot controller of the maker's ad SDK (not served). The banner it asks for
// never loads: the slot's container is hidden as soon as it is set.
package ads

import ads.banner.simple.SimpleBannerLoader
import adsdk.AdCallback
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.ads.control.helper.banner.params.BannerRequestParam

class BannerAdHelper(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val adConfig: BannerAd,
) {
    private var adCallback = AdCallback()

    /** The callback that hears the slot's load failing. */
    fun setAdCallback(callback: AdCallback) {
        adCallback = callback
    }

    fun setBannerContainer(container: FrameLayout) {
        SimpleBannerLoader.loadBanner(SimpleBannerLoader.LoadRequest(activity, adConfig.getAdUnitId()), adCallback)
        container.visibility = View.GONE
    }

    /** Asks for a banner for the slot; it fails at once, through the callback. */
    fun requestAds(param: BannerRequestParam) {
        SimpleBannerLoader.loadBanner(SimpleBannerLoader.LoadRequest(activity, adConfig.getAdUnitId()), adCallback)
    }

    /** Asks the slot to show its banner; none ever loads, so the callback hears the failure. */
    fun setDisplayState(param: BannerRequestParam) = requestAds(param)

    /** A display state other than a request (dismissed, hidden): the stand-in has no banner to take down. */
    fun setDisplayState(state: com.ads.control.helper.banner.params.BannerDisplayState) = Unit
}
