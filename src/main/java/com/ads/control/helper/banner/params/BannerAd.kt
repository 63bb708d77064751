/*
 * Wraps a loaded banner view from AdMob, with its Placement, or from AppLovin MAX. The sealed base
 * exposes the view and the ad unit id the same way for both.
 */
package com.ads.control.helper.banner.params

import android.view.View
import ads2.Placement
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView

sealed class BannerAd {
    abstract val adView: View
    abstract val adUnitId: String

    data class AdmobBannerAd(override val adView: AdView, override val adUnitId: String, val bannerType: Placement): BannerAd() {
        /**
         * Overrides the data class text to add a network prefix; equality still uses all three
         * properties.
         */
        override fun toString(): String {
            return "Admob(adView=" + adView + ", adUnitId=" + adUnitId + ", bannerType=" + bannerType + ")"
        }
    }

    data class MaxBannerAd(override val adView: MaxAdView, override val adUnitId: String): BannerAd() {
        override fun toString(): String {
            return "Max(adView=" + adView + ", adUnitId=" + adUnitId + ")"
        }
    }
}
