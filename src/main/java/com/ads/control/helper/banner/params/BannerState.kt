/*
 * Lifecycle state of a banner slot; only Loaded carries data, the loaded banner result.
 */
package com.ads.control.helper.banner.params

sealed class BannerState {
    object Loading : BannerState()
    object Idle : BannerState()
    data class Loaded(val result: BannerResult.Loaded) : BannerState()
    object Destroyed : BannerState()
    object Clicked : BannerState()
}
