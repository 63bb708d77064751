/*
 * Base for banner load strategies: subclasses implement loadAd by calling loadBannerAd, which
 * picks a loader from the ad type that AdManager reports for the unit id, loads through it and
 * logs the outcome. Every load shares one lazily created AdEventCallback, whose createCallback
 * builds each load's callback, and an AtomicBoolean that isLoading reads.
 */
package ads.banner.strategy

import ads.banner.simple.SimpleBannerLoader
import ads.banner.standard.StandardBannerLoader
import adevent.AdEventCallback
import adsdk.AdManager
import adunit.AdUnitId
import ads.tester.TesterLog
import ads2.AdSize
import ads2.Placement
import android.app.Activity
import com.ads.control.helper.banner.params.BannerResult
import java.util.concurrent.atomic.AtomicBoolean

abstract class BannerLoadStrategy {

    /**
     * Created on first use and then reused by every later load of this strategy.
     */
    val loader by lazy { createLoader() }

    private fun createLoader(): AdEventCallback {
        return AdEventCallback()
    }

    abstract suspend fun loadAd(activity: Activity): BannerResult

    private val loading = AtomicBoolean()

    val isLoading get() = loading.get()

    open suspend fun loadBannerAd(
        activity: Activity,
        adUnit: AdUnitId,
        bannerType: Placement = Placement.Normal,
        bannerSize: AdSize = AdSize.ADAPTIVE,
        showLoading: Boolean = false,
    ): BannerResult {
        // isLoading stays true from here until the load ends; the reset below runs on every
        // exit.
        loading.compareAndSet(false, true)
        try {
        logState("Ad with id($adUnit) starting load ad ...")
        // Type 1 goes to SimpleBannerLoader with only the raw id string, and type 0 goes to
        // StandardBannerLoader with the placement and size. Any other value throws after the flag
        // is set, and the finally block still clears it.
        val result = when (val type = AdManager.getInstance().getAdType(adUnit.value)) {
            1 ->
                SimpleBannerLoader.loadBanner(
                    request = SimpleBannerLoader.LoadRequest(activity, adUnit.value),
                    callback = loader.createCallback(showLoading = showLoading),
                )
            0 ->
                StandardBannerLoader.loadBanner(
                    request = StandardBannerLoader.LoadRequest(activity, adUnit, bannerType, bannerSize),
                    callback = loader.createCallback(showLoading = showLoading),
                )
            else -> throw IllegalArgumentException("No type $type declare in BannerLoadStrategy")
        }.apply {
            // This only logs. Result kinds other than Loaded and FailToLoad pass through without a
            // log line.
            when (this) {
                is BannerResult.Loaded -> logState("Ad with id($adUnit) has loaded with result: $this")
                is BannerResult.FailToLoad -> logState("Ad with id($adUnit) has load error with result: $this")
                else -> Unit
            }
        }
        return result
        } finally {
            loading.compareAndSet(true, false)
        }
    }

    private fun logState(message: String) = TesterLog.log("FOR_TESTER_AD_STATE", message)
}
