package adstate

import admodel.AdInfo

/**
 * Reward and banner ad state of the beautify template: the current reward ad and its unit ids.
 */
interface AdStateStore {
    val config: AdInfo?
    val idRewardGenTemplateHigh: String
    val idRewardGenTemplateNormal: String
    val idBannerTemplateHigh: String
    val idBannerTemplateNormal: String

    fun updateFlags(first: Boolean, second: Boolean)

    fun updateAdInfo(info: AdInfo?)
}
