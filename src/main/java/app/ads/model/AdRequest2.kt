/*
 * Models an ad request as one of three ad kinds, each carrying its ad unit id, or the NoAdRequest
 * object, which prints as NoAd.
 */
package app.ads.model

import app.ads2.AdUnitId

sealed interface AdRequest2 {
    data class AppOpenAd(
        val adUnitId: AdUnitId
    ) : AdRequest2

    data class NativeAd(
        val adUnitId: AdUnitId
    ) : AdRequest2

    data class InterstitialAd(
        val adUnitId: AdUnitId
    ) : AdRequest2

    data object NoAdRequest : AdRequest2 {
        override fun toString(): String = "NoAd"
    }
}
