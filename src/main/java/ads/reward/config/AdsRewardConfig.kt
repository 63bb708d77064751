package ads.reward.config

import adconfig2.RewardAdConfig
import rb.AdInfo

/**
 * Each id defaults to an empty string and each callback to a no-op, so callers pass only the slots
 * they use.
 */
class AdsRewardConfig(
    private val idRewardOptionNormal: String = "",
    private val idRewardOptionHigh: String = "",
    private val idRewardOptionGenHigh: String = "",
    private val idRewardOptionGenNormal: String = "",
    private val idBannerOptionHigh: String = "",
    private val idBannerOptionNormal: String = "",
    private val idBannerStyleHigh: String = "",
    private val idBannerStyleNormal: String = "",
    private val rewardAdBeautifyPlusReLoaded: () -> AdInfo? = NullRewardProvider,
    private val setNewAdsRewardBeautifyPlus: (AdInfo) -> Unit = { },
    private val shouldLoadRewardOptionAd: (Boolean, Boolean) -> Unit = { _, _ -> },
    private val shouldLoadRewardGenOptionAd: (Boolean, Boolean) -> Unit = { _, _ -> },
) : RewardAdConfig(
    idRewardOptionNormal,
    idRewardOptionHigh,
    idRewardOptionGenNormal,
    idRewardOptionGenHigh,
    idBannerOptionHigh,
    idBannerOptionNormal,
    idBannerStyleHigh,
    idBannerStyleNormal,
    rewardAdBeautifyPlusReLoaded,
    setNewAdsRewardBeautifyPlus,
    shouldLoadRewardOptionAd,
    shouldLoadRewardGenOptionAd,
) {
    // Default reload callback that reports no reloaded ad while keeping the function type
    // non-null.
    private object NullRewardProvider : () -> AdInfo? {
        override fun invoke(): AdInfo? {
            return null
        }
    }

    // Each override below returns the matching constructor value unchanged.
    override fun getRewardOptionHighId(): String {
        return idRewardOptionHigh
    }

    override fun getRewardOptionNormalId(): String {
        return idRewardOptionNormal
    }

    override fun getRewardGenOptionHighId(): String {
        return idRewardOptionGenHigh
    }

    override fun getRewardGenOptionNormalId(): String {
        return idRewardOptionGenNormal
    }

    // Returns NullRewardProvider when no callback was supplied.
    override fun getRewardAdReloadedCallback(): () -> AdInfo? {
        return rewardAdBeautifyPlusReLoaded
    }

    override fun getBannerOptionHighId(): String {
        return idBannerOptionHigh
    }

    override fun getBannerOptionNormalId(): String {
        return idBannerOptionNormal
    }

    override fun getBannerStyleHighId(): String {
        return idBannerStyleHigh
    }

    override fun getBannerStyleNormalId(): String {
        return idBannerStyleNormal
    }

    override fun getNewAdsRewardCallback(): (AdInfo) -> Unit {
        return setNewAdsRewardBeautifyPlus
    }

    override fun getShouldLoadRewardOptionAd(): (Boolean, Boolean) -> Unit {
        return shouldLoadRewardOptionAd
    }

    override fun getShouldLoadRewardGenOptionAd(): (Boolean, Boolean) -> Unit {
        return shouldLoadRewardGenOptionAd
    }
}
