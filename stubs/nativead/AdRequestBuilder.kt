// Stand-in: the native ad request config of the maker's ad SDK (not served): unit id, whether to
// show, whether to keep the ad full screen, and the layout to inflate.
package nativead

open class AdRequestBuilder(
    val adId: String,
    val isEnabled: Boolean,
    val keepFullScreen: Boolean,
    val nativeLayout: Int,
)
