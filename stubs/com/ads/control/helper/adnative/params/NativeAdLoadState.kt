// Stand-in: the native ad load state of the maker's ad SDK (not served).
package com.ads.control.helper.adnative.params

sealed class NativeAdLoadState {
    object Loading : NativeAdLoadState()
    object Failed : NativeAdLoadState()
    object Empty : NativeAdLoadState()
    data class Loaded(val result: NativeResult.Loaded) : NativeAdLoadState()
}
