// Stand-in: a loaded interstitial native ad of the maker's ad SDK (not served), by preload key.
// The stand-in SDK never loads one.
package adpayload

import admodel.NativeAd

data class NativeAdPayload(val key: String, val nativeAd: NativeAd)
