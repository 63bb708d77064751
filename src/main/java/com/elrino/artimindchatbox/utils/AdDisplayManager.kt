/*
 * Chooses an ad unit pair and a set of preference flags for each placement and passes them to
 * RewardAdManager2. Every method here ends in either showReward or loadHighFloorReward, whatever
 * kind of ad its name suggests. Each show method has a preload twin that passes the same ID pair,
 * the same forceNormal flag and the same forceHighFloor check, so edits to one should be mirrored
 * in the other. Some show callbacks update counters in AppPreferences before handing control back,
 * and a few of them also start the next preload. One shared instance is handed out by getInstance.
 */
package com.elrino.artimindchatbox.utils

import android.app.Activity
import java.lang.ref.WeakReference

class AdDisplayManager {
    private val prefs: AppPreferences = AppPreferences.getInstance()
    /**
     * Captured once when the instance is built. Some methods use this field, while others call
     * RewardAdManager2.getInstance() again on every call.
     */
    private val adService: RewardAdManager2 = RewardAdManager2.getInstance()

    /**
     * The callback first increments expandDownCount, then starts a preload through
     * preloadRewardedAd, and only then calls rewarded, so the caller already sees the raised
     * count.
     */
    fun showRewardedAd(activity: Activity, rewarded: () -> Unit) {
        // Held weakly so the pending callback does not keep the activity alive. If the activity
        // has been collected by the time the callback runs, the preload is skipped but rewarded
        // still runs.
        val rewardActivityRef = WeakReference(activity)
        // useAdmob() picks between the AdMob ID pair and the other pair, whose second entry is
        // empty. forceNormal and forceHighFloor are read from prefs when this call is made, not
        // when the callback fires.
        RewardAdManager2.getInstance().showReward(
            activity,
            highFloorAdsIds = if (useAdmob()) Pair(
                "ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002"
            ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
            forceNormal = prefs.getShow633DowRewardHigh(),
            forceHighFloor = prefs.isExpandDownRewardEligible()
        ) {
            prefs.setExpandDownCount(prefs.getExpandDownCount() + 1)
            rewardActivityRef.get()?.let { preloadRewardedAd(it) }
            rewarded()
        }
    }

    /**
     * Unlike showRewardedAd, the callback only forwards to rewarded, with no counter change and no
     * follow-up preload. preloadRewardedInterstitialAd is the only method in this class that loads
     * this placement.
     */
    fun showRewardedInterstitialAd(activity: Activity, rewarded: () -> Unit) {
        adService.showReward(
            activity,
            highFloorAdsIds = if (useAdmob()) Pair(
                "ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004"
            ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
            forceNormal = prefs.getShow611GenRewardHigh(),
            forceHighFloor = prefs.isExpandGenRewardEligible()
        ) {
            rewarded()
        }
    }

    /**
     * This preload has no callback and changes no counters. It shares its ID pair, its show742
     * flag and its isEnhanceDownRewardEligible check with showInterstitialAd, which calls it again
     * after a counted callback.
     */
    fun preloadInterstitialAd(activity: Activity) {
        RewardAdManager2.getInstance().loadHighFloorReward(
            activity,
            highFloorAdsIds = if (useAdmob()) Pair(
                "ca-app-pub-0000000000000000/0000000005",
                "ca-app-pub-0000000000000000/0000000006"
            ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
            forceNormal = prefs.getShow742DowORewardHigh(),
            forceHighFloor = prefs.isEnhanceDownRewardEligible()
        )
    }

    /**
     * Called again from the showAppOpenAd callback while removeDownCount is under its free-times
     * limit.
     */
    fun preloadAppOpenAd(activity: Activity) {
        RewardAdManager2.getInstance().loadHighFloorReward(
            activity,
            highFloorAdsIds = if (useAdmob()) Pair(
                "ca-app-pub-0000000000000000/0000000007",
                "ca-app-pub-0000000000000000/0000000008"
            ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
            forceNormal = prefs.getShow851DowORewardHigh(),
            forceHighFloor = prefs.isRemoveDownRewardEligible()
        )
    }

    /**
     * Paired with showNativeAd. Nothing in this class calls it automatically after that ad is
     * shown.
     */
    fun preloadNativeAd(activity: Activity) {
        adService.loadHighFloorReward(
            activity,
            highFloorAdsIds = if (useAdmob()) Pair(
                "ca-app-pub-0000000000000000/0000000009",
                "ca-app-pub-0000000000000000/0000000010"
            ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
            forceNormal = prefs.getShow443DowpRewardHigh(),
            forceHighFloor = prefs.isArtPhotoDownEligible()
        )
    }

    fun preloadBannerAd(activity: Activity) {
        adService.loadHighFloorReward(
            activity,
            highFloorAdsIds = if (useAdmob()) Pair(
                "ca-app-pub-0000000000000000/0000000011",
                "ca-app-pub-0000000000000000/0000000012"
            ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
            forceNormal = prefs.getShow421GenRewardHigh(),
            forceHighFloor = prefs.isArtRewardEligible()
        )
    }

    fun preloadOpenAd(activity: Activity) {
        RewardAdManager2.getInstance().loadHighFloorReward(
            activity,
            highFloorAdsIds = if (useAdmob()) Pair(
                "ca-app-pub-0000000000000000/0000000013",
                "ca-app-pub-0000000000000000/0000000014"
            ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
            forceNormal = prefs.getShow721GenORewardHigh(),
            forceHighFloor = prefs.isEnhanceGenRewardEligible()
        )
    }

    /**
     * Called from the showRewardedAd callback, using the same ID pair and flags that method passes
     * when showing.
     */
    fun preloadRewardedAd(activity: Activity) {
        RewardAdManager2.getInstance().loadHighFloorReward(
            activity,
            highFloorAdsIds = if (useAdmob()) Pair(
                "ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002"
            ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
            forceNormal = prefs.getShow633DowRewardHigh(),
            forceHighFloor = prefs.isExpandDownRewardEligible()
        )
    }

    /**
     * Paired with showRewardedInterstitialAd, which never triggers it on its own.
     */
    fun preloadRewardedInterstitialAd(activity: Activity) {
        adService.loadHighFloorReward(
            activity,
            highFloorAdsIds = if (useAdmob()) Pair(
                "ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004"
            ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
            forceNormal = prefs.getShow611GenRewardHigh(),
            forceHighFloor = prefs.isExpandGenRewardEligible()
        )
    }

    /**
     * Which flag gates the counter depends on the network: with AdMob it is getShow742DowOReward,
     * otherwise getShow742DowORewardHigh, the same value passed as forceNormal. The count must
     * also be below enhanceDownFreeTimes. For example, with 3 free times and a count of 2, the
     * count rises to 3 and a preload starts. On the next callback the check 3 < 3 fails, so
     * neither step happens. userActionCallback runs in every case.
     */
    fun showInterstitialAd(activity: Activity, userActionCallback: () -> Unit) {
        val weakRef = WeakReference(activity)
        RewardAdManager2.getInstance().showReward(
            activity,
            highFloorAdsIds = if (useAdmob()) Pair(
                "ca-app-pub-0000000000000000/0000000005", "ca-app-pub-0000000000000000/0000000006"
            ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
            forceNormal = prefs.getShow742DowORewardHigh(),
            forceHighFloor = prefs.isEnhanceDownRewardEligible(),
            userActionCallback = {
                if ((if (useAdmob()) prefs.getShow742DowOReward() else prefs.getShow742DowORewardHigh()) && prefs.getEnhanceDownCount() < prefs.getEnhanceDownFreeTimes()) {
                    prefs.setEnhanceDownCount(prefs.getEnhanceDownCount() + 1);
                    // Skipped if the activity has been collected; the count has already been
                    // raised either way.
                    weakRef.get()?.let { preloadInterstitialAd(it) }
                }
                userActionCallback()
            }
        )
    }

    fun showAppOpenAd(activity: Activity, userActionCallback: () -> Unit) {
        val weakRef = WeakReference(activity)
        RewardAdManager2.getInstance().showReward(
            activity,
            highFloorAdsIds = if (useAdmob()) Pair(
                "ca-app-pub-0000000000000000/0000000007",
                "ca-app-pub-0000000000000000/0000000008"
            ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
            forceNormal = prefs.getShow851DowORewardHigh(),
            forceHighFloor = prefs.isRemoveDownRewardEligible(),
            userActionCallback = {
                if ((if (useAdmob()) prefs.getShow851DowOReward() else prefs.getShow851DowORewardHigh()) && prefs.getRemoveDownCount() < prefs.getRemoveDownFreeTimes()) {
                    // Same rule as the interstitial path, using the show851 flags and
                    // removeDownCount against removeDownFreeTimes. The next ad is preloaded only
                    // while under the limit. Here the activity is held through a weak reference,
                    // and the preload is skipped if it has been collected.
                    prefs.setRemoveDownCount(prefs.getRemoveDownCount() + 1);
                    weakRef.get()?.let { preloadAppOpenAd(it) }
                }
                userActionCallback()
            }
        )
    }

    /**
     * Each callback increments artPhotoDownCount with no limit check and no preload, then hands
     * control back.
     */
    fun showNativeAd(activity: Activity, userActionCallback: () -> Unit) {
        adService.showReward(
            activity,
            highFloorAdsIds = if (useAdmob()) Pair(
                "ca-app-pub-0000000000000000/0000000009",
                "ca-app-pub-0000000000000000/0000000010"
            ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
            forceNormal = prefs.getShow443DowpRewardHigh(),
            forceHighFloor = prefs.isArtPhotoDownEligible(),
            userActionCallback = {
                prefs.setArtPhotoDownCount(prefs.getArtPhotoDownCount() + 1)
                userActionCallback()
            }
        )
    }

    /**
     * The callback adds no bookkeeping, so only the ID pair and flags set this method apart from
     * the other show methods.
     */
    fun showBannerAd(activity: Activity, userActionCallback: () -> Unit) {
        adService.showReward(
            activity,
            highFloorAdsIds = if (useAdmob()) Pair(
                "ca-app-pub-0000000000000000/0000000011",
                "ca-app-pub-0000000000000000/0000000012"
            ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
            forceNormal = prefs.getShow421GenRewardHigh(),
            forceHighFloor = prefs.isArtRewardEligible()
        ) {
            userActionCallback()
        }
    }

    /**
     * An ad is shown only when isEnhanceGenRewardEligible() is true. Otherwise userActionCallback
     * runs at once with no ad, so callers get the callback on both branches.
     */
    fun showOpenAd(activity: Activity, userActionCallback: () -> Unit) {
        if (prefs.isEnhanceGenRewardEligible()) {
            // Inside this branch, forceHighFloor receives the same eligibility check that gated
            // the branch.
            RewardAdManager2.getInstance().showReward(
                activity,
                highFloorAdsIds = if (useAdmob()) Pair(
                    "ca-app-pub-0000000000000000/0000000013",
                    "ca-app-pub-0000000000000000/0000000014"
                ) else Pair("YOUR_MAX_AD_UNIT_ID", ""),
                forceNormal = prefs.getShow721GenORewardHigh(),
                forceHighFloor = prefs.isEnhanceGenRewardEligible()
            ) {
                userActionCallback()
            }
        } else {
            userActionCallback()
        }
    }

    companion object {
        private var instance: AdDisplayManager? = null
        /**
         * Builds the instance on the first call and returns that same object afterwards. As a
         * result, prefs and adService are captured only once for as long as it is held.
         */
        fun getInstance(): AdDisplayManager {
            if (instance == null) {
                instance = AdDisplayManager()
            }
            return instance!!
        }
    }
}
