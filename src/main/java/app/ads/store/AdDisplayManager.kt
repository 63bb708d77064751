/*
 * Decides when to load and when to show a rewarded ad, keeping two slots in step:
 * CurrentAdHolder.currentAd and the reward ad held by the injected AiGenerateService. Loads go
 * through tryShowAd, which first checks canShowAd and then, depending on two pref flags, requests
 * the High ad id, the regular id, or the High id with the regular id as fallback. showAdThen shows
 * whichever slot holds a ready ad. When that ad closes or fails, it clears both slots before
 * queuing the next load. A separate daily reset keys on a day/month/year string stored in prefs.
 */
package app.ads.store

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.Calendar
import adsdk.AdCallback
import adsdk.AdManager
import pl.AiGenerateService
import prefs.AppPrefs
import admodel.AdError as AdError2
import admodel.AdInfo
import admodel.AdStatus
import billing.AppConfig

class AdDisplayManager(
    private val pref: AppPrefs,
    private val vslTorveTixAllFeatureAdsConfig: AiGenerateService
) {

    /**
     * Runs the reset at most once per calendar day: when lastDay differs from today's string, it
     * stores today and zeroes countAllFeatureDownFree, and later calls on the same day change
     * nothing.
     */
    fun resetDailyState() {
        val currentDate = todayDate()
        if (pref.lastDay != currentDate) {
            pref.lastDay = currentDate
            pref.countAllFeatureDownFree = 0
        }
    }

    fun onAdOpportunity(weakActivity: WeakReference<Activity>) {
        val adInfoAi = vslTorveTixAllFeatureAdsConfig.getRewardAd()
        val current = CurrentAdHolder.currentAd

        // A ready holder ad also takes this branch, but canShowAd then returns false, so a load
        // really starts only when neither slot is ready.
        if ((current?.isReady == true) || (adInfoAi?.isReady != true)) {
            // A cleared reference or a finishing or destroyed activity ends the call without
            // loading.
            val activity = weakActivity.get() ?: return
            if (activity.isFinishing || activity.isDestroyed) return

            tryShowAd(
                activity = activity,
                adUnitId = vslTorveTixAllFeatureAdsConfig.getRewardHighAdId(),
                placement = vslTorveTixAllFeatureAdsConfig.getRewardAdId(),
                loadWithFlag = pref.isShowAllDownloadRewardHigh,
                showOnLoad = pref.isShowAllDownloadReward
            )
        } else {
            // The service holds a ready ad and the holder does not, so the holder adopts it
            // instead of loading again.
            CurrentAdHolder.currentAd = adInfoAi
        }
    }

    // Loads the high-floor ad first (falling back to the regular one), or only the regular one.
    private fun tryShowAd(
        activity: Activity,
        adUnitId: String,
        placement: String,
        loadWithFlag: Boolean,
        showOnLoad: Boolean
    ) {
        // A purchase, or any ready or loading ad in either slot, stops here, which keeps a second
        // load from starting while one is pending.
        if (!canShowAd()) return
        // With both flags off, no ad unit is requested.
        if (!loadWithFlag && !showOnLoad) return

        // Flags (true, false) load the High id with no fallback, (true, true) fall back to
        // placement on failure, and (false, true) load only placement.
        if (loadWithFlag) {
            loadAdWithFlag(
                activity = activity,
                adUnitId = adUnitId,
                placement = placement,
                showOnLoad = showOnLoad
            )
        } else {
            // The regular id arrives as placement and is passed as loadAd's adUnitId.
            loadAd(
                activity = activity,
                adUnitId = placement
            )
        }
    }

    /**
     * onNextAction runs after the ad is skipped, closed or fails to load; if the activity is
     * already gone, it is never called.
     */
    fun showAdThen(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        val activity = weakActivity.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        // onNextAction becomes the skip step, and the next step queues another load through
        // continueAfterAd.
        showOrSkipAd(
            activity = activity,
            skipAction = onNextAction,
            nextAction = {
                continueAfterAd(activity)
            }
        )
    }

    private fun showOrSkipAd(
        activity: Activity,
        skipAction: () -> Unit,
        nextAction: () -> Unit
    ) {
        // Purchased users get only skipAction: no ad is shown and no new load is queued.
        if (AppConfig.getInstance().isPurchased()) {
            skipAction()
            return
        }
        // Prefers the service ad; a not-ready one is dropped so the holder ad is tried instead.
        var adInfo = vslTorveTixAllFeatureAdsConfig.getRewardAd()
        if (adInfo?.isReady != true) adInfo = null
        if (adInfo == null) adInfo = CurrentAdHolder.currentAd
        val weakActivity = WeakReference(activity)
        // The holder ad may itself be not ready, so readiness is checked again.
        if (adInfo != null && adInfo.isReady) {
            AdManager.getInstance().showRewardAd(
                activity,
                adInfo,
                false,
                AdDisplayManagerCallback(adInfo, this, skipAction, weakActivity, nextAction)
            )
        } else {
            // With no ready ad, the holder is cleared, the user continues at once, and nextAction
            // tries a fresh load.
            CurrentAdHolder.currentAd = null
            skipAction()
            nextAction()
        }
    }

    /**
     * Handles the end of a shown ad: both outcomes clear the slots, let the user continue, then
     * queue the next load.
     */
    private class AdDisplayManagerCallback(
        private val ad: AdInfo,
        private val manager: AdDisplayManager,
        private val skipAction: () -> Unit,
        private val activityRef: WeakReference<Activity>,
        private val nextAction: () -> Unit
    ) : AdCallback() {

        override fun onAdFailedToLoad(error: AdError2?) {
            super.onAdFailedToLoad(error)
            // Clears the holder only if it still equals this ad, so a newer ad placed there
            // meanwhile survives.
            if (ad == CurrentAdHolder.currentAd) CurrentAdHolder.currentAd = null
            // Both slots must be empty before nextAction, because continueAfterAd passes through
            // canShowAd, which refuses while either slot holds a ready or loading ad.
            manager.vslTorveTixAllFeatureAdsConfig.setRewardAd(null)
            // skipAction runs even when the activity is gone; only the reload needs a live
            // activity.
            skipAction()

            val activity = activityRef.get() ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            nextAction()
        }

        /**
         * Same cleanup as a failed load, run when the shown ad is dismissed.
         */
        override fun onAdClosed() {
            super.onAdClosed()
            if (ad == CurrentAdHolder.currentAd) CurrentAdHolder.currentAd = null
            manager.vslTorveTixAllFeatureAdsConfig.setRewardAd(null)
            skipAction()

            val activity = activityRef.get() ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            nextAction()
        }
    }


    /**
     * Uses the same ids and flags as onAdOpportunity, so the replacement ad follows the same
     * loading rules.
     */
    private fun continueAfterAd(activity: Activity) {
        tryShowAd(
            activity = activity,
            adUnitId = vslTorveTixAllFeatureAdsConfig.getRewardHighAdId(),
            placement = vslTorveTixAllFeatureAdsConfig.getRewardAdId(),
            loadWithFlag = pref.isShowAllDownloadRewardHigh,
            showOnLoad = pref.isShowAllDownloadReward
        )
    }

    private fun loadAdWithFlag(
        activity: Activity,
        adUnitId: String,
        placement: String,
        showOnLoad: Boolean
    ) {
        val weakActivity = WeakReference<Activity?>(activity)
        // The placeholder marks the service slot as AD_LOADING before the request, so canShowAd
        // blocks another load even before loadRewardAd returns.
        vslTorveTixAllFeatureAdsConfig.setRewardAd(
            AdInfo(AdStatus.AD_LOADING)
        )
        // The returned AdInfo goes into the holder, which is where onAdLoaded later reads it from.
        CurrentAdHolder.currentAd = AdManager.getInstance().loadRewardAd(
            activity,
            adUnitId,
            object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Publishes the holder's AdInfo into the service slot without checking that
                    // the activity is still alive.
                    vslTorveTixAllFeatureAdsConfig.setRewardAd(CurrentAdHolder.currentAd!!)
                }

                override fun onAdFailedToLoad(error: AdError2) {
                    super.onAdFailedToLoad(error)
                    vslTorveTixAllFeatureAdsConfig.setRewardAd(null)
                    // The fallback to placement runs only when showOnLoad is set and the activity
                    // is still alive.
                    if (showOnLoad) {
                        weakActivity.get()?.let { currentActivity ->
                            if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                                loadAd(currentActivity, placement)
                            }
                        }
                    }
                }
            }
        )
    }


    /**
     * Single-unit load with no fallback: it publishes the ad only while the activity is alive and
     * empties both slots on failure.
     */
    private fun loadAd(activity: Activity, adUnitId: String) {
        val weakActivity = WeakReference<Activity?>(activity)
        vslTorveTixAllFeatureAdsConfig.setRewardAd(
            AdInfo(AdStatus.AD_LOADING)
        )
        CurrentAdHolder.currentAd = AdManager.getInstance().loadRewardAd(
            activity,
            adUnitId,
            object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    weakActivity.get()?.let { currentActivity ->
                        if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                            vslTorveTixAllFeatureAdsConfig.setRewardAd(CurrentAdHolder.currentAd!!)
                        }
                    }
                }

                override fun onAdFailedToLoad(error: AdError2) {
                    super.onAdFailedToLoad(error)
                    // Emptying both slots lets the next canShowAd check pass, so a later
                    // opportunity can retry.
                    CurrentAdHolder.currentAd = null
                    vslTorveTixAllFeatureAdsConfig.setRewardAd(null)
                }
            }
        )
    }

    /**
     * True only with no purchase and no ready or loading ad in either slot; for example, a holder
     * ad in AD_LOADING with an empty service slot gives false.
     */
    private fun canShowAd(): Boolean {
        val removeAdsStatus = AppConfig.getInstance().isPurchased()
        val currentAdLoading =
            CurrentAdHolder.currentAd?.status == AdStatus.AD_LOADING
        val currentAdPresent = CurrentAdHolder.currentAd?.isReady == true
        val aiInfo = vslTorveTixAllFeatureAdsConfig.getRewardAd()
        val aiAdPresent = aiInfo?.isReady == true
        val aiAdLoading = aiInfo?.status == AdStatus.AD_LOADING

        return !removeAdsStatus &&
                !currentAdLoading &&
                !currentAdPresent &&
                !aiAdPresent &&
                !aiAdLoading
    }

    private fun todayDate(): String {
        val now = Calendar.getInstance()
        // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR; MONTH counts from 0, hence
        // the +1, and no zero padding is added.
        return "${now.get(5)}/${now.get(2) + 1}/${now.get(1)}"
    }
}
