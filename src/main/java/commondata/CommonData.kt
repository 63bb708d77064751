package commondata

import adsdk.AdCallback
import adsdk.AdManager
import android.app.Activity
import java.lang.ref.WeakReference
import storage.Storage

/**
 * The restore screen's reward and interstitial ads, through the ad SDK: a reward ad is loaded
 * ahead; the next action runs once the ad flow ends, shown or not.
 */
class CommonData(private val storage: Storage) {
    private var rewardAd: admodel.AdInfo? = null

    fun prepare() {
        rewardAd = AdManager.getInstance().loadRewardAd(null, REWARD_UNIT, AdCallback())
    }

    fun showRewardAd(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        val activity = weakActivity.get() ?: return onNextAction()
        AdManager.getInstance().showRewardAd(activity, rewardAd, true, object : AdCallback() {
            override fun onNextAction() {
                onNextAction.invoke()
            }
        })
    }

    fun showInterstitial(weakActivity: WeakReference<Activity>) {
        val activity = weakActivity.get() ?: return
        AdManager.getInstance().showAd(activity, null, true, AdCallback())
    }

    private companion object {
        const val REWARD_UNIT = "restore_reward"
    }
}
