/*
 * Supplies ad unit IDs and reward-ad callbacks to RewardAdConfig by forwarding every constructor
 * argument to the superclass. The overriding properties read straight back from the private
 * constructor fields, except the two shouldLoad callbacks, which return whatever the superclass
 * holds. Every ID defaults to an empty string and every callback to a no-op. A config built with
 * no arguments therefore yields empty IDs, a reload callback that returns null, and callbacks that
 * ignore their arguments.
 */
package ads.reward.config

import adconfig2.RewardAdConfig
import admodel.AdInfo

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
    private val setNewAdsRewardBeautifyPlus: (AdInfo?) -> Unit = { },
    shouldLoadRewardOptionAd: (Boolean, Boolean) -> Unit = { _, _ -> },
    shouldLoadRewardGenOptionAd: (Boolean, Boolean) -> Unit = { _, _ -> },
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
    // Default reload callback, used when no provider is passed, so rewardAdReloadedCallback always
    // has a callable that yields null rather than an ad.
    private object NullRewardProvider : () -> AdInfo? {
        override fun invoke(): AdInfo? {
            return null
        }
    }

    override val rewardOptionHighId: String get() {
        return idRewardOptionHigh
    }

    override val rewardOptionNormalId: String get() {
        return idRewardOptionNormal
    }

    override val rewardGenOptionHighId: String get() {
        return idRewardOptionGenHigh
    }

    override val rewardGenOptionNormalId: String get() {
        return idRewardOptionGenNormal
    }

    override val rewardAdReloadedCallback: () -> AdInfo? get() {
        return rewardAdBeautifyPlusReLoaded
    }

    override val bannerOptionHighId: String get() {
        return idBannerOptionHigh
    }

    override val bannerOptionNormalId: String get() {
        return idBannerOptionNormal
    }

    override val bannerStyleHighId: String get() {
        return idBannerStyleHigh
    }

    override val bannerStyleNormalId: String get() {
        return idBannerStyleNormal
    }

    override val newAdsRewardCallback: (AdInfo?) -> Unit get() {
        return setNewAdsRewardBeautifyPlus
    }

    // These callbacks are not kept as private fields here, so both shouldLoad getters defer to the
    // superclass value built from the constructor arguments.
    override val shouldLoadRewardOptionAd: (Boolean, Boolean) -> Unit get() {
        return super.shouldLoadRewardOptionAd
    }

    override val shouldLoadRewardGenOptionAd: (Boolean, Boolean) -> Unit get() {
        return super.shouldLoadRewardGenOptionAd
    }
}
