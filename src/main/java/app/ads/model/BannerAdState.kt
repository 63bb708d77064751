/*
 * Banner state is either a banner tied to an ad unit id or NoBannerAd, printed as NoAd.
 */
package app.ads.model

import app.ads2.AdUnitId

sealed interface BannerAdState {
    data class Banner(
        val adUnitId: AdUnitId,
    ) : BannerAdState

    data object NoBannerAd : BannerAdState {
        override fun toString(): String = "NoAd"
    }
}
