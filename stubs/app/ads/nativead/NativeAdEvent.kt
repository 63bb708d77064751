// Stand-in: the load events of a native ad request in the maker's ad SDK (not served).
package app.ads.nativead

sealed class NativeAdEvent {
    object NativeAdLoading : NativeAdEvent()
    object NativeAdLoaded : NativeAdEvent()
    object NativeAdFailed : NativeAdEvent()
}
