/*
 * AdStateStore whose values are fixed at construction, with config null by default; both update
 * methods have empty bodies, so every property keeps its initial value.
 */
package rewardconfig

import admodel.AdInfo
import adstate.AdStateStore

class RewardTemplateConfig(
    override val config: AdInfo? = null,
    override val idRewardGenTemplateHigh: String = "TODO",
    override val idRewardGenTemplateNormal: String = "TODO",
    override val idBannerTemplateHigh: String = "TODO",
    override val idBannerTemplateNormal: String = "TODO"
) : AdStateStore {
    override fun updateFlags(first: Boolean, second: Boolean) {
    }

    override fun updateAdInfo(info: AdInfo?) {
    }
}
