/*
 * Builds a banner ad configuration from an AdUnitId, and wraps such a configuration in a
 * BannerAdHelper bound to an activity and lifecycle owner.
 */
package app.ads2

import android.app.Activity
import ads.BannerAd
import ads.BannerAdHelper
import ads.PriceTierBannerAd
import androidx.lifecycle.LifecycleOwner

object BannerAdFactory {
    @JvmStatic
    fun createConfig(adUnitId: AdUnitId, refreshEnabled: Boolean, closeable: Boolean): BannerAd{
        // With two ids, the low-priority id becomes the all-price unit and the high-priority id
        // the high-floor unit. refreshEnabled applies only to the all-price unit and closeable
        // only to the high-floor unit. Any other AdUnitId subtype throws a plain Throwable.
        return when(adUnitId){
            is AdUnitId.AdUnitIdSingle -> BannerAd(
                idAds = adUnitId.adUnitId,
                refreshEnabled = refreshEnabled,
                closeable = closeable
            )
            is AdUnitId.AdUnitIdDouble -> PriceTierBannerAd(
                adUnitIdAllPrice = adUnitId.adUnitIdLowPriority,
                adUnitIdHighFloor = adUnitId.adUnitIdHighPriority,
                allPriceRefreshEnabled = refreshEnabled,
                highFloorCloseable = closeable
            )
            else -> throw Throwable("The ad unit id quantity does not match, please check again!")
        }
    }

    @JvmStatic
    fun createBannerView(activity: Activity, lifecycleOwner: LifecycleOwner, config: BannerAd): BannerAdHelper{
        return BannerAdHelper(
            activity,
            lifecycleOwner = lifecycleOwner,
            adConfig = config,
        )
    }
}
