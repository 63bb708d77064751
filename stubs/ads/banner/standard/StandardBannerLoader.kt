// Stand-in: the maker's ad SDK banner loader with placement and size (not served). No banner ever
// loads: the load fails at once through the callback and returns the failure.
package ads.banner.standard

import ads2.AdSize
import ads2.Placement
import adsdk.AdCallback
import adunit.AdUnitId
import android.app.Activity
import ads.banner.simple.SimpleBannerLoader
import com.ads.control.helper.banner.params.BannerResult

object StandardBannerLoader {
    class LoadRequest(val activity: Activity, val adUnit: AdUnitId, val bannerType: Placement, val bannerSize: AdSize)

    fun loadBanner(request: LoadRequest, callback: AdCallback): BannerResult =
        SimpleBannerLoader.loadBanner(SimpleBannerLoader.LoadRequest(request.activity, request.adUnit.value), callback)
}
