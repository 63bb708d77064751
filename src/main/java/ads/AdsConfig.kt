package ads

import admodel.AdInfo

/**
 * The AI art module's ad settings as the host hands them in (the module config fills this slot of
 * its DI container): the banner units of the art screen and its interstitial, with the
 * interstitial the host may already hold loaded.
 */
interface AdsConfig {
    fun primaryBannerId(): String

    fun secondaryBannerId(): String

    fun getInterstitialLoadId(): String

    fun getInterstitialShowId(): String

    fun getLoadedAd(): AdInfo?

    fun setLoadedAd(ad: AdInfo?)
}
