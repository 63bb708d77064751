package ads3

import admodel.AdInfo
import ads.reward.RewardAdManager
import app.callbacks.EditorHost
import com.elrino.artimindchatbox.utils.AppPreferences

/**
 * The expand feature's reward ad settings: its two reward units, the reward ad held for them in the
 * shared reward cache, and the remote show flags (high floor, then normal).
 */
class AdConfig(private val sharedPref: AppPreferences) : EditorHost {
    private val adUnitId = "YOUR_AD_UNIT_ID_1"
    private val altAdUnitId = "YOUR_AD_UNIT_ID_2"
    private val adHolder by lazy { RewardAdManager.getInstance() }

    override fun setCurrentView(view: AdInfo?) {
        adHolder.loadedRewards[adHolder.buildKey(getStyleName(), getKey2())] = view
    }

    override fun getCurrentView(): AdInfo? = adHolder.loadedRewards[adHolder.buildKey(getStyleName(), getKey2())]

    override fun applyFlags(firstFlag: Boolean, secondFlag: Boolean) {
        sharedPref.setPreShowRewardExpandHigh(firstFlag)
        sharedPref.setPreShowRewardExpandNormal(secondFlag)
    }

    override fun getKey2(): String = altAdUnitId

    override fun getStyleName(): String = adUnitId
}
