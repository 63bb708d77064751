/*
 * Keeps at most one reward ad in process-wide state shared by loadRewardAd, showRewardOrContinue
 * and the two callback classes. loadRewardAd must run first; it stores the ad handle at once, and
 * isLoading blocks a second load. showRewardOrContinue shows that ad only once it reports ready,
 * and otherwise just runs the caller's next action. After a shown ad hands control back, the slot
 * is cleared and a new load starts.
 */
package com.elrino.artimindchatbox.utils

import admodel.AdError
import admodel.AdInfo
import adsdk.AdCallback
import adsdk.AdManager
import android.app.Activity
import android.util.Log
import billing.AppConfig
import java.lang.ref.WeakReference

object RewardAdManager {

    private var rewardAd: AdInfo? = null
    private var isLoading: Boolean = false

    /**
     * True when any of the seven high reward flags written by RemoteConfigManager is set; the
     * normal flags are not consulted.
     */
    fun isRewardEnabled(): Boolean {
        val appPreferences = AppPreferences.getInstance()
        return appPreferences.getShow421GenRewardHigh() ||
                appPreferences.getShow443DowpRewardHigh() ||
                appPreferences.getShow611GenRewardHigh() ||
                appPreferences.getShow633DowRewardHigh() ||
                appPreferences.getShow721GenORewardHigh() ||
                appPreferences.getShow742DowORewardHigh() ||
                appPreferences.getShow851DowORewardHigh()
    }

    /**
     * Clears both fields so the next loadRewardAd call is no longer blocked by a held ad or a
     * pending load.
     */
    fun reset() {
        rewardAd = null
        isLoading = false
    }

    fun loadRewardAd(activity: Activity, rewardKey: Boolean) {
        // A held ad, even one still loading, blocks a new load; only a load failure, onNextAction
        // or reset clears it.
        val canLoad = rewardKey &&
                !isLoading &&
                !AppConfig.getInstance().isPurchased() &&
                rewardAd == null &&
                !isFreeTier()

        if (!canLoad) return

        val rewardId = "YOUR_REWARD_AD_UNIT_ID"

        Log.d("FOR_TESTER_REWARD", "start load reward with id : $rewardId")
        isLoading = true
        // The handle is stored before loading finishes; isReady tells a loaded ad apart from a
        // pending one.
        rewardAd = AdManager.getInstance().loadRewardAd(activity, rewardId, RewardLoadCallback(rewardId))
    }

    fun showRewardOrContinue(
        activity: Activity,
        reward: Boolean,
        nextAction: () -> Unit
    ) {
        // Also covers the not-ready case, so the show call below is reached only with a ready ad.
        if (AppConfig.getInstance().isPurchased() || reward.not() || (rewardAd == null || rewardAd?.isReady() != true)) {
            nextAction()
            return
        }

        // The callback keeps only a weak reference; if the activity is gone when the ad finishes,
        // no reload starts but nextAction still runs.
        val activityRef = WeakReference(activity)
        if (rewardAd != null && rewardAd?.isReady() == true) {
            AdManager.getInstance().showRewardAd(activity, rewardAd, false, RewardShowCallback(activityRef, nextAction, reward))
        } else {
            loadRewardAd(activity, reward)
        }
    }


    private class RewardLoadCallback(private val adUnitId: String) : AdCallback() {
        override fun onAdFailedToLoad(error: AdError?) {
            super.onAdFailedToLoad(error)
            isLoading = false
            rewardAd = null
            Log.d(
                "FOR_TESTER_REWARD",
                "reward with id: $adUnitId load failed, message:" + error?.message
            )
        }

        /**
         * rewardAd was already set by the load call, so only the loading flag is cleared.
         */
        override fun onAdLoaded() {
            super.onAdLoaded()
            isLoading = false
            Log.d("FOR_TESTER_REWARD", "reward with id: $adUnitId loaded")
        }
    }

    private class RewardShowCallback(
        private val reference: WeakReference<Activity>,
        private val nextAction: () -> Unit,
        private val enabled: Boolean
    ) : AdCallback() {

        override fun onNextAction() {
            super.onNextAction()
            Log.d("DEBUG_REWARD", "onNextAction ")
            rewardAd = null
            reference.get()?.let { loadRewardAd(it, enabled) }
            nextAction.invoke()
        }

        override fun onAdClosed() {
            super.onAdClosed()
            Log.d("DEBUG_REWARD", "onAdClosed ")
        }

        /**
         * Only nextAction runs here; rewardAd is not cleared.
         */
        override fun onAdFailedToShow(error: AdError?) {
            super.onAdFailedToShow(error)
            Log.d("DEBUG_REWARD", "onAdFailedToShow ")
            nextAction.invoke()
        }
    }
}
