package ads.reward

import android.app.Activity
import android.util.Log
import adsdk.AdCallback
import adsdk.AdManager
import admodel.AdError as AdError2
import admodel.AdInfo
import admodel.AdStatus
import com.elrino.artimindchatbox.utils.AppPreferences
import billing.AppConfig
import java.lang.ref.WeakReference

/**
 * Process-wide tracker of reward ads, keyed by both unit ids joined; a null value means the last
 * load for that key failed.
 */
class RewardAdManager {
    private val rewardTag = "FOR_TESTER_REWARD_AD"
    private val prefs = AppPreferences.getInstance()
    val loadedRewards: MutableMap<String, AdInfo?> = LinkedHashMap()

    companion object Instances {
        @Volatile
        private var instance: RewardAdManager? = null

        // Double-checked locking: the volatile field lets later calls skip the lock once the
        // instance exists.
        fun getInstance(): RewardAdManager =
            instance ?: synchronized(this) {
                instance ?: RewardAdManager().also { instance = it }
            }

    }

    /**
     * Premium users never load, and a loading or ready entry blocks a second request for the same
     * key.
     */
    private fun canLoadReward(
        vararg id: String
    ): Boolean {
        val premium = AppConfig.getInstance().isPurchased()
        val ad = loadedRewards[buildKey(*id)]
        val loading = ad?.status == AdStatus.AD_LOADING
        val ready = ad?.isReady == true
        return !premium && !loading && !ready
    }

    /**
     * Order matters: ("a", "b") gives "a_b", not "b_a".
     */
    fun buildKey(vararg id: String): String {
        return id.joinToString("_")
    }

    private fun loadReward(
        activity: Activity,
        id: String,
        previousId: String,
    ): AdInfo? {
        val activityRef = WeakReference(activity)
        if (activityRef.get() == null) return null

        Log.d(rewardTag, "start load reward with id: $id")
        var ad: AdInfo? = null
        ad = AdManager.getInstance().load(activity, id, object : AdCallback() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.d(rewardTag, "reward with id: $id loaded")
                // The caller swaps the ids, so this writes the same key that requestReward marked
                // as loading.
                loadedRewards[buildKey(previousId, id)] = ad!!
            }

            override fun onAdFailedToLoad(error: AdError2?) {
                super.onAdFailedToLoad(error)
                Log.d(
                    rewardTag,
                    "reward with id: $id load failed by " + error?.message
                )
                loadedRewards[buildKey(previousId,id)] = null
            }

        })
        return ad
    }

    private fun requestReward(
        activity: Activity,
        idReward: Pair<String, String>,
        isForHigh: Boolean,
        isForNormal: Boolean,

        ) {
        val (id, previousAdId) = idReward
        if (!canLoadReward(id, previousAdId)) return

        // Marked loading before the async load starts, so a repeated preload is refused by
        // canLoadReward.
        loadedRewards[buildKey(id, previousAdId)] = AdInfo(AdStatus.AD_LOADING)

        var ad: AdInfo? = null
        val currentActivity = WeakReference(activity).get()
        if (currentActivity != null) {
            if (isForHigh) {
                Log.d(rewardTag, "start load reward with id: $id")
                ad = AdManager.getInstance().load(currentActivity, id, object : AdCallback() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Log.d(rewardTag, "reward with id: $id loaded")
                        loadedRewards[buildKey(id, previousAdId)] = ad!!
                    }

                    override fun onAdFailedToLoad(error: AdError2?) {
                        super.onAdFailedToLoad(error)
                        Log.d(
                            rewardTag,
                            "reward with id: $id load failed by " + error?.message
                        )
                        loadedRewards[buildKey(id, previousAdId)] = null
                        // The second unit is tried only after the first fails, and only when a
                        // normal placement is enabled.
                        if (isForNormal) {
                            ad = loadReward(currentActivity, previousAdId, id)
                        }
                    }

                })
            } else {
                // With no high placement, the second unit loads straight away.
                if (isForNormal) {
                    ad = loadReward(currentActivity, previousAdId, id)
                }
            }
        }
    }

    fun preloadReward(
        weakActivity: WeakReference<Activity>
    ) {
        val activityRef = weakActivity.get()
        if (activityRef != null) {
            // Any enabled high placement tries the first unit; any enabled normal placement allows
            // the second.
            requestReward(
                activityRef,
                "<REWARD_AD_UNIT_ID>" to "<REWARD_AD_UNIT_ID_2>",
                isForHigh = prefs.getPreShowRewardAlleDorHigh() ||
                        prefs.getPreShowRewardExpandHigh() ||
                        prefs.getPreShowRewardEnhanceHigh() ||
                        prefs.getShowRewardGenRemoveObjectHigh(),
                isForNormal = prefs.getPreShowRewardAlleDorNormal() ||
                        prefs.getPreShowRewardExpandNormal() ||
                        prefs.getPreShowRewardEnhanceNormal() ||
                        prefs.getShowRewardGenRemoveObjectNormal(),
            )
        }
    }

}
