package app.config9

import admodel.AdInfo
import com.elrino.artimindchatbox.utils.AppPreferences
import ads.reward.RewardAdManager

class AdsConfig(private val sharedPref: AppPreferences) : ads.AdUnitConfig {

    /**
     * The shared reward ad manager is fetched on first cache access, not at construction.
     */
    private val adCache by lazy { createAdCache() }

    private fun createAdCache(): RewardAdManager = RewardAdManager.Instances.getInstance()

    override fun getInterstitialAdId(): String = "YOUR_INTERSTITIAL_AD_UNIT_ID"

    override fun getRewardedAdId(): String = "YOUR_REWARDED_AD_UNIT_ID"

    /**
     * The getter and setter build the same key from the native and interstitial ids, so a stored
     * ad reads back here.
     */
    override fun getCachedAd(): AdInfo? =
        adCache.getLoadedRewards().get(
            adCache.buildKey("YOUR_NATIVE_AD_UNIT_ID", "YOUR_INTERSTITIAL_AD_UNIT_ID")
        )

    override fun setCachedAd(ad: AdInfo?) {
        adCache.getLoadedRewards()[
            adCache.buildKey("YOUR_NATIVE_AD_UNIT_ID", "YOUR_INTERSTITIAL_AD_UNIT_ID")
        ] = ad
    }

    override fun getNativeAdId(): String = "YOUR_NATIVE_AD_UNIT_ID"

    override fun getAppOpenAdId(): String = "YOUR_APP_OPEN_AD_UNIT_ID"

    /**
     * Arguments arrive as high then normal.
     */
    override fun updateAdPrefs(high: Boolean, normal: Boolean) {
        sharedPref.setPreShowRewardAlleDorNormal(normal)
        sharedPref.setPreShowRewardAlleDorHigh(high)
    }
}
