// Stand-in: the maker's ad SDK banner loader by unit id (not served). No banner ever loads: the
// load fails at once through the callback and returns the failure.
package ads.banner.simple

import admodel.AdError
import adsdk.AdCallback
import android.app.Activity
import com.ads.control.helper.banner.params.BannerResult

object SimpleBannerLoader {
    class LoadRequest(val activity: Activity, val adUnitId: String)

    fun loadBanner(request: LoadRequest, callback: AdCallback): BannerResult {
        val error = AdError("No banner loaded for ${request.adUnitId}: ad network unavailable")
        callback.onAdFailedToLoad(error)
        return BannerResult.FailToLoad(error, request.adUnitId)
    }
}
