/*
 * Turns an AdUnitId into a request builder and wraps a builder in a NativeAdHelper for an activity
 * and lifecycle owner. The builder that createConfig returns is the type that
 * createNativeAdController accepts.
 */
package app.ads2

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import doublead.AdRequestBuilderDouble
import nativead.AdRequestBuilder
import nativead.NativeAdHelper

object AdFactory {

    fun createConfig(
        adUnitId: AdUnitId,
        preload: Boolean,
        autoRefresh: Boolean,
        maxCacheSize: Int,
    ): AdRequestBuilder {
        // A single id gives a plain AdRequestBuilder. A double id gives an AdRequestBuilderDouble,
        // which is returned under the base type and takes the high priority id before the low
        // priority one.
        return when (adUnitId) {
            is AdUnitId.AdUnitIdSingle -> AdRequestBuilder(
                adUnitId.adUnitId,
                preload,
                autoRefresh,
                maxCacheSize,
            )
            is AdUnitId.AdUnitIdDouble -> AdRequestBuilderDouble(
                adUnitId.adUnitIdHighPriority,
                adUnitId.adUnitIdLowPriority,
                preload,
                autoRefresh,
                maxCacheSize
            )
            else -> {
                // Any other AdUnitId subtype fails here with a Throwable, not an Exception, so a
                // catch on Exception does not stop it.
                throw Throwable("The ad unit id quantity does not match, please check again!")
            }
        }
    }

    fun createNativeAdController(
        activity: Activity,
        lifecycle: LifecycleOwner,
        nativeAdConfig: AdRequestBuilder,
    ): NativeAdHelper {
        // In this branch the config is smart-cast to AdRequestBuilderDouble, so the constructor
        // call resolves against that type. The else branch resolves against AdRequestBuilder.
        return if (nativeAdConfig is AdRequestBuilderDouble) {
            NativeAdHelper(activity, lifecycle, nativeAdConfig)
        } else {
            NativeAdHelper(activity, lifecycle, nativeAdConfig)
        }
    }

}
