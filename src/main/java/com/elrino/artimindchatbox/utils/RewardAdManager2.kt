package com.elrino.artimindchatbox.utils

import android.app.Activity
import android.util.Log
import java.lang.ref.WeakReference
import adsdk.AdCallback
import adsdk.AdManager
import admodel.AdError as AdError2
import admodel.AdInfo
import admodel.AdStatus
import billing.AppConfig

class RewardAdManager2 private constructor() {
    companion object {
        private var instance: RewardAdManager2? = null

        fun getInstance(): RewardAdManager2 {
            if (instance == null) {
                instance = RewardAdManager2()
            }
            return instance!!
        }
    }

    private val rewardCache: MutableMap<Pair<String, String>, AdInfo?> =
        mutableMapOf()

    private fun canLoadReward(idHighFloor: String, idLowFloor: String): Boolean {
        val isPremium = AppConfig.getInstance().isPurchased()
        val rewardInfo = rewardCache[Pair(idHighFloor, idLowFloor)]
        val isLoading = rewardInfo?.getStatus() == AdStatus.AD_LOADING
        val aready = rewardInfo?.isReady() ?: false
        return !isPremium && !isLoading && !aready
    }

    private fun requestRewardAdInternal(
        activity: Activity, idLowFloor: String, idHighFloor: String
    ): AdInfo? {
        var adInfo: AdInfo? = null
        Log.d("FOR_TESTER_REWARD", "Admob: start load reward with id : $idLowFloor")
        adInfo = AdManager.getInstance().loadRewardAd(activity, idLowFloor, object : AdCallback() {
            override fun onAdFailedToLoad(error: AdError2?) {
                super.onAdFailedToLoad(error)
                rewardCache[Pair(idHighFloor, idLowFloor)] = null
                Log.d(
                    "FOR_TESTER_REWARD",
                    "Admob: reward with id: $idLowFloor load failed, message:" + error?.getMessage()
                )
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                rewardCache[Pair(idHighFloor, idLowFloor)] = adInfo!!
                Log.d("FOR_TESTER_REWARD", "Admob: reward with id: $idLowFloor loaded")
            }

        })
        return adInfo

    }

    fun loadHighFloorReward(activity: Activity, highFloorAdsIds: Pair<String, String>, forceNormal: Boolean, forceHighFloor: Boolean) {
        if (!isFreeTier()) {
            return
        }

        val (idHighFloor, idLowFloor) = highFloorAdsIds
        val canLoad = canLoadReward(idHighFloor, idLowFloor)
        if (canLoad && forceHighFloor) {
            rewardCache[Pair(idHighFloor, idLowFloor)] = AdInfo(AdStatus.AD_LOADING)
            var adInfo: AdInfo? = null
            if (!forceNormal && forceHighFloor) {
                adInfo = requestRewardAdInternal(
                    activity, idLowFloor, idHighFloor
                )

            } else {
                val activityRef = WeakReference(activity)
                Log.d("FOR_TESTER_REWARD", "Admob: start load reward with id : $idHighFloor")
                adInfo = AdManager.getInstance().loadRewardAd(activity, idHighFloor, object : AdCallback() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        rewardCache[Pair(idHighFloor, idLowFloor)] = adInfo!!
                        Log.d("FOR_TESTER_REWARD", "Admob: reward with id: $idHighFloor loaded")
                    }

                    override fun onAdFailedToLoad(error: AdError2?) {
                        super.onAdFailedToLoad(error)
                        Log.d(
                            "FOR_TESTER_REWARD",
                            "Admob: reward with id: $idHighFloor load failed, message:" + error?.getMessage()
                        )
                        // Fall back to the normal (low floor) id when one is given
                        if (idLowFloor.isNotEmpty()) {
                            adInfo = activityRef.get()?.let {
                                requestRewardAdInternal(
                                    it, idLowFloor, idHighFloor
                                )
                            }
                        }
                    }

                })

            }
        }
    }

    fun loadRewardWithState(
        activity: Activity,
        idReward: String,
        stateLoad: (AdInfo?) -> Unit
    ) {
        val (idHighFloor, idLowFloor) = Pair(idReward, "")
        val canLoad = canLoadReward(idHighFloor, idLowFloor)
        val isFreeVersion = isFreeTier()

        if (canLoad && !isFreeVersion) {
            rewardCache[Pair(idHighFloor, idLowFloor)] = AdInfo(AdStatus.AD_LOADING)


            var adInfo: AdInfo? = null
            Log.d("FOR_TESTER_REWARD", "Admob: start load reward with id : $idReward")
            adInfo = AdManager.getInstance().loadRewardAd(activity, idHighFloor, object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    rewardCache[Pair(idHighFloor, idLowFloor)] = adInfo!!
                    stateLoad(adInfo)
                    Log.d("FOR_TESTER_REWARD", "Admob: reward with id: $idReward loaded")
                }

                override fun onAdFailedToLoad(error: AdError2?) {
                    super.onAdFailedToLoad(error)
                    rewardCache[Pair(idHighFloor, idLowFloor)] = null
                    stateLoad(null)
                    Log.d(
                        "FOR_TESTER_REWARD",
                        "Admob: reward with id: $idReward load failed, message:" + error?.getMessage()
                    )
                }
            })
        }
    }

    fun showReward(activity: Activity, highFloorAdsIds: Pair<String, String>, forceNormal: Boolean, forceHighFloor: Boolean, userActionCallback: () -> Unit) {
        val (idHighFloor, idLowFloor) = highFloorAdsIds
        val isPremium = AppConfig.getInstance().isPurchased()
        if (isPremium || !forceHighFloor) {
            userActionCallback()
            return
        }
        if (!isFreeTier()) {
            RewardAdManager.showRewardOrContinue(activity, forceHighFloor) {
                userActionCallback()
            }
            return
        }
        val callback: () -> Unit = {
            rewardCache[Pair(idHighFloor, idLowFloor)] = null
            userActionCallback()
        }
        val rewardInfo = rewardCache[Pair(idHighFloor, idLowFloor)]
        if (rewardInfo == null || !rewardInfo.isReady()) {
            callback()
            loadHighFloorReward(activity, highFloorAdsIds, forceNormal, forceHighFloor)
        } else {
            val weakActivity = WeakReference(activity)
            AdManager.getInstance().showRewardAd(
                activity,
                rewardInfo!!,
                false,
                ShowRewardCallback(
                    rewardInfo!!,
                    callback,
                    forceHighFloor,
                    weakActivity,
                    this,
                    highFloorAdsIds,
                    forceNormal

                )
            )
        }
    }

    private class ShowRewardCallback(
        private val adInfo: AdInfo,
        private val onComplete: () -> Unit,
        private val forceHighFloor: Boolean,
        private val activityRef: WeakReference<Activity>,
        private val manager: RewardAdManager2,
        private val highFloorAdsIds: Pair<String, String>,
        private val forceNormal: Boolean
    ) : AdCallback() {


        override fun onAdFailedToShow(error: AdError2?) {
            super.onAdFailedToShow(error)
            onComplete()
            if (forceHighFloor) {
                activityRef.get()?.let {
                    manager.loadHighFloorReward(it, highFloorAdsIds, forceNormal, true)
                }
            }
        }

        override fun onAdImpression() {
            super.onAdImpression()
        }

        override fun onAdDismissed() {
            super.onAdDismissed()
            onComplete()
            if (forceHighFloor) {
                activityRef.get()?.let {
                    manager.loadHighFloorReward(it, highFloorAdsIds, forceNormal, true)
                }
            }
        }
    }
}
