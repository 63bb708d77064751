// Stand-in: the ad SDK's ad-state flag that the India text-to-image screen sets around its
// interstitial (not served). It only keeps the value; no ad is ever shown here.
package ads.request

class AdState private constructor() {
    var isShowingAd = false

    companion object {
        private val instance = AdState()

        @JvmStatic
        fun getInstance(): AdState = instance
    }
}
