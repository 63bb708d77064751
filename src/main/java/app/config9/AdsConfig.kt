/*
 * Supplies fixed ad unit ids to the ads layer and keeps the one loaded reward ad in the shared
 * RewardAdManager cache under a single composed key.
 */
package app.config9

import admodel.AdInfo
import com.elrino.artimindchatbox.utils.AppPreferences
import ads.reward.RewardAdManager

class AdsConfig(private val sharedPref: AppPreferences) : ads.AdsConfig {

    /**
     * Resolved on first access, so the manager instance is not requested until an ad is read or
     * stored.
     */
    private val adCache by lazy { createAdCache() }

    private fun createAdCache(): RewardAdManager = RewardAdManager.Instances.getInstance()

    override fun getInterstitialLoadId(): String = "YOUR_INTERSTITIAL_AD_UNIT_ID"

    override fun getInterstitialShowId(): String = "YOUR_REWARDED_AD_UNIT_ID"

    /**
     * getLoadedAd and setLoadedAd build the same key from the same two ids, so they always address
     * one slot.
     */
    override fun getLoadedAd(): AdInfo? =
        adCache.loadedRewards.get(
            adCache.buildKey("YOUR_NATIVE_AD_UNIT_ID", "YOUR_INTERSTITIAL_AD_UNIT_ID")
        )

    override fun setLoadedAd(ad: AdInfo?) {
        adCache.loadedRewards[
            adCache.buildKey("YOUR_NATIVE_AD_UNIT_ID", "YOUR_INTERSTITIAL_AD_UNIT_ID")
        ] = ad
    }

    override fun primaryBannerId(): String = "YOUR_NATIVE_AD_UNIT_ID"

    override fun secondaryBannerId(): String = "YOUR_APP_OPEN_AD_UNIT_ID"

    fun updateAdPrefs(high: Boolean, normal: Boolean) {
        sharedPref.setPreShowRewardAlleDorNormal(normal)
        sharedPref.setPreShowRewardAlleDorHigh(high)
    }
}
