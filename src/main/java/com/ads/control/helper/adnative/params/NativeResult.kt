/*
 * Result of a native ad load: Loaded holds the ad, its load time and its event callback, and
 * FailToLoad holds the error and an optional reason.
 */
package com.ads.control.helper.adnative.params

import adevent.AdEventCallback
import admodel.AdError
import admodel.NativeAd

sealed interface NativeResult {
    data class Loaded(
        val timeLoaded: Long,
        val nativeAd: NativeAd,
        val callback: AdEventCallback
    ) : NativeResult {
        override fun toString(): String {
            return "Loaded(adUnitId:" + nativeAd.adUnitId + ", timeLoaded:" + timeLoaded + "ms)"
        }
    }

    /**
     * Being an Exception, a failure can be thrown; its message is the AdError message, or null
     * when error is null.
     */
    data class FailToLoad(val error: AdError?, val reason: String?) : Exception(error?.message), NativeResult {
        override fun toString(): String {
            return "FailToLoad(${error?.message ?: "error"})"
        }
    }
}
