// Stand-in: the native ad request config of the maker's ad SDK (not served): unit id, whether to
// show, whether to keep the ad full screen, and the layout to inflate.
package nativead

import mediation.AdNetworkParams

open class AdRequestBuilder(
    val adId: String?,
    val isEnabled: Boolean,
    val keepFullScreen: Boolean,
    val nativeLayout: Int,
) {
    var networkParams: AdNetworkParams? = null
        private set

    /** The layout a mediation network's ad takes instead of nativeLayout. */
    fun setNetworkParams(params: AdNetworkParams) {
        networkParams = params
    }

    fun setMediationParams(params: AdNetworkParams) = setNetworkParams(params)

    fun setNetworkParams(params: Array<AdNetworkParams>) = params.firstOrNull()?.let(::setNetworkParams)

    fun setAdNetworks(params: Array<AdNetworkParams>) = setNetworkParams(params)
}
