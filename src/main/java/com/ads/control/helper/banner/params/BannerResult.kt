/*
 * Result of a banner load: Loaded holds the wrapped banner, its load time and its event callback,
 * and FailToLoad holds the error and the ad unit id.
 */
package com.ads.control.helper.banner.params

import adevent.AdEventCallback
import admodel.AdError

sealed interface BannerResult {
    data class Loaded(val timeLoaded: Long, val bannerAd: BannerAd, val callback: AdEventCallback) : BannerResult {
        override fun toString(): String {
            val type = bannerAd
            // Only an AdMob banner gets ",type:" and its placement after "ms "; a MAX banner's
            // text ends at "ms ".
            return "Loaded(adUnitId:" + bannerAd.adUnitId + ", timeLoaded:" + timeLoaded + "ms " + (if (type is BannerAd.AdmobBannerAd) ",type:" + type.bannerType else "")
        }
    }

    /**
     * Keeps adUnitId so a failure can be traced to its unit; the Exception message comes from
     * error.
     */
    data class FailToLoad(val error: AdError?, val adUnitId: String) : Exception(error?.message), BannerResult {
        override fun toString(): String {
            return "FailToLoad(${error?.message ?: "error"})"
        }
    }

}
