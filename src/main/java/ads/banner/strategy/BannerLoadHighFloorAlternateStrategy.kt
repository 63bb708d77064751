/*
 * Loads a banner in two steps: first from the high-floor ad unit with the loading indicator shown,
 * then, if that result is not Loaded, once from the all-price unit with the indicator off.
 */
package ads.banner.strategy

import adunit.AdUnitId
import ads2.AdSize
import ads2.Placement
import android.app.Activity
import com.ads.control.helper.banner.params.BannerResult

class BannerLoadHighFloorAlternateStrategy(
    private val adUnitIdHighFloor: AdUnitId,
    private val adUnitIdAllPrice: AdUnitId,
    private val bannerType: Placement,
    private val bannerSize: AdSize,
) : BannerLoadStrategy() {
    override suspend fun loadAd(activity: Activity): BannerResult {
        val result = loadBannerAd(
            activity,
            adUnitIdHighFloor,
            bannerType,
            bannerSize,
            showLoading = true
        )
        // Any result other than Loaded, failure included, triggers the one fallback, whose result
        // is returned unchanged.
        return if (result is BannerResult.Loaded) {
            result
        } else {
            loadBannerAd(
                activity,
                adUnitIdAllPrice,
                bannerType,
                bannerSize,
                showLoading = false
            )
        }
    }
}
