// Stand-in: the banner slot controller of the maker's ad SDK (not served). It asks for the slot's
// banner through the first commit's load strategies (a price-tier banner tries its high-floor unit,
// then its all-price unit); none ever loads, so the callback hears each failure and the slot's
// container is hidden.
package ads

import ads.banner.strategy.BannerLoadDefaultStrategy
import ads.banner.strategy.BannerLoadHighFloorAlternateStrategy
import admodel.AdError
import adsdk.AdCallback
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ads.control.helper.banner.params.BannerRequestParam
import com.ads.control.helper.banner.params.BannerResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BannerAdHelper(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val adConfig: BannerAd,
) {
    private var adCallback = AdCallback()
    private var container: FrameLayout? = null
    private var pending = false
    private var failed = false
    private val strategy = if (adConfig is PriceTierBannerAd) {
        BannerLoadHighFloorAlternateStrategy(adConfig.adUnitHighFloor, adConfig.adUnitAllPrice, adConfig.bannerType, adConfig.bannerSize)
    } else {
        BannerLoadDefaultStrategy(adConfig.adUnit, adConfig.bannerType, adConfig.bannerSize)
    }.apply {
        loader.addAdCallback(object : AdCallback() {
            override fun onAdFailedToLoad(error: AdError?) = adCallback.onAdFailedToLoad(error)
        })
    }

    /** The callback that hears the slot's load failing. */
    fun setAdCallback(callback: AdCallback) {
        adCallback = callback
    }

    /** The slot's view; a banner is asked for it. */
    fun setBannerContainer(container: FrameLayout) {
        this.container = container
        if (failed) container.visibility = View.GONE
        requestAds(BannerRequestParam.Request.create())
    }

    /**
     * Asks for a banner for the slot, on the main thread right after the call (asks made before it
     * runs are one); it fails through the callback and the slot is hidden.
     */
    fun requestAds(param: BannerRequestParam) {
        if (pending) return
        pending = true
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            pending = false
            if (strategy.loadAd(activity) is BannerResult.FailToLoad) {
                failed = true
                container?.visibility = View.GONE
            }
        }
    }

    /** Asks the slot to show its banner; none ever loads, so the callback hears the failure. */
    fun setDisplayState(param: BannerRequestParam) = requestAds(param)

    /** A display state other than a request (dismissed, hidden): the stand-in has no banner to take down. */
    fun setDisplayState(state: com.ads.control.helper.banner.params.BannerDisplayState) = Unit
}
