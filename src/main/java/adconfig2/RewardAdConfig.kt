/*
 * Collects ad unit ids for reward and banner placements together with callbacks for reload and
 * load requests. Each constructor argument is copied into an open property, so a subclass can
 * override any one of them. Every parameter has a default, so callers pass only what they use.
 */
package adconfig2

import admodel.AdInfo

open class RewardAdConfig(
    idRewardOptionNormal: String = "",
    idRewardOptionHigh: String = "",
    idRewardOptionGenNormal: String = "",
    idRewardOptionGenHigh: String = "",
    idBannerOptionHigh: String = "",
    idBannerOptionNormal: String = "",
    idBannerStyleHigh: String = "",
    idBannerStyleNormal: String = "",
    rewardAdBeautifyPlusReLoaded: () -> AdInfo? = { null },
    setNewAdsRewardBeautifyPlus: (adInfo: AdInfo?) -> Unit = {},
    shouldLoadRewardOptionAd: (highQualityVer: Boolean, isAuto: Boolean) -> Unit = { _, _ -> },
    shouldLoadRewardGenOptionAd: (pickInAvatarTab: Boolean, isAuto: Boolean) -> Unit = { _, _ -> },
) {
    open val rewardOptionNormalId: String = idRewardOptionNormal
    open val rewardOptionHighId: String = idRewardOptionHigh

    open val rewardGenOptionNormalId: String = idRewardOptionGenNormal
    open val rewardGenOptionHighId: String = idRewardOptionGenHigh

    open val bannerOptionHighId: String = idBannerOptionHigh
    open val bannerOptionNormalId: String = idBannerOptionNormal

    open val bannerStyleHighId: String = idBannerStyleHigh
    open val bannerStyleNormalId: String = idBannerStyleNormal

    // The default callback yields null for the AdInfo.
    open val rewardAdReloadedCallback = rewardAdBeautifyPlusReLoaded
    open val newAdsRewardCallback = setNewAdsRewardBeautifyPlus

    // The initializer reads the constructor parameter of the same name, which shadows the property
    // inside initializers, so this does not refer to itself.
    open val shouldLoadRewardOptionAd = shouldLoadRewardOptionAd
    open val shouldLoadRewardGenOptionAd = shouldLoadRewardGenOptionAd
}
