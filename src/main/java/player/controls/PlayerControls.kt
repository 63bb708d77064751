package player.controls

import admodel.AdContent
import admodel.AdInfo

/**
 * The all-features ads config: also the reward-ad holder the display manager reads (the reward ad is
 * [state], kept under the [label] and [description] units, the high-floor one first).
 */
interface PlayerControls : pl.AiGenerateService {
    val id: String
    val url: String
    val title2: String
    val subtitle: String
    val description: String
    /**
     * settings and state are nullable, so implementations may hold neither.
     */
    val settings: AdContent?
    val state: AdInfo?

    val label: String
    val displayName: String

    fun setFlags(flagA: Boolean, flagB: Boolean)
    fun setState(state: AdInfo?)
    fun reset()

    fun release()

    override fun getRewardAd(): AdInfo? = state

    override fun setRewardAd(ad: AdInfo?) = setState(ad)

    override fun getRewardHighAdId(): String = label

    override fun getRewardAdId(): String = description
}
