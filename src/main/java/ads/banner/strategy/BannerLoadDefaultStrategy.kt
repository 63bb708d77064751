/*
 * Loads a banner through the base class's loadBannerAd with one fixed ad unit, placement and size
 * set at construction, with no fallback and no loading indicator.
 */
package ads.banner.strategy

import adunit.AdUnitId
import ads2.AdSize
import ads2.Placement
import android.app.Activity
import com.ads.control.helper.banner.params.BannerResult

class BannerLoadDefaultStrategy(
    private val adUnit: AdUnitId,
    private val bannerType: Placement,
    private val bannerSize: AdSize,
) : BannerLoadStrategy() {
    override suspend fun loadAd(activity: Activity): BannerResult = loadBannerAd(
        activity,
        adUnit,
        bannerType,
        bannerSize,
    )
}
