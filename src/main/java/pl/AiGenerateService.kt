package pl

import admodel.AdInfo

/**
 * The all-feature config shared by the editor screens: the reward ad it holds and the reward unit
 * ids (high floor and regular).
 */
interface AiGenerateService {
    fun getRewardAd(): AdInfo?

    fun setRewardAd(ad: AdInfo?)

    fun getRewardAdId(): String

    fun getRewardHighAdId(): String
}
