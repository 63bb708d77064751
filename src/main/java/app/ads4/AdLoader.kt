/*
 * Loads and shows one full-screen ad, tracking it in two shared slots: CurrentAdHolder.currentAd
 * and DiContainer.adsConfig.currentAd. A load puts an AD_LOADING placeholder in adsConfig and
 * stores the AdInfo that AdManager returns in the holder. Its callbacks later copy that ad into
 * adsConfig or clear the slots. canShowAd checks these slots, so only one load runs at a time.
 * showAdThen shows whichever slot is ready, runs the caller's next action once the ad closes or
 * fails, then starts loading the next ad.
 */
package app.ads4

import android.app.Activity
import app.ads.store.CurrentAdHolder
import app.di.DiContainer
import app.prefs3.RemoveObjectPreferences
import adsdk.AdCallback
import adsdk.AdManager
import admodel.AdError as AdError2
import admodel.AdInfo
import admodel.AdStatus
import billing.AppConfig
import java.lang.ref.WeakReference
import java.util.Calendar

class AdLoader(private val prefs: RemoveObjectPreferences) {

    /**
     * Resets the counter only on the first call whose day string differs from the stored one;
     * later calls on the same day change nothing.
     */
    fun resetDailyCountIfNewDay() {
        val today = todayDate()
        if (prefs.lastDay != today) {
            prefs.lastDay = today
            prefs.removeObjectFreeCount = 0
        }
    }

    /**
     * Loads when adsConfig has no ready ad, or when the holder already has one; in that second
     * case canShowAd refuses, so only the first case starts a load. Otherwise adsConfig's ready ad
     * is copied into the holder.
     */
    fun showAd(weakActivity: WeakReference<Activity>) {
        val adInfo = DiContainer.adsConfig.currentAd
        val existingAd = CurrentAdHolder.currentAd
        if ((existingAd != null && existingAd.isReady())
            || adInfo == null || !adInfo.isReady()
        ) {
            val activity = weakActivity.get()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                loadAdIfAllowed(
                    activity,
                    DiContainer.adsConfig.locale,
                    DiContainer.adsConfig.sessionToken,
                    prefs.showRemoveGenRewardHigh,
                    prefs.showRemoveGenReward
                )
            }
        } else {
            CurrentAdHolder.currentAd = adInfo
        }
    }

    fun showAdThen(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        val activity = weakActivity.get()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // This lambda is the fallback: it runs after the ad closes or fails, or at once when
            // none is ready, and loads the next ad.
            showAdOrRun(activity, onNextAction) {
                tryShowForSettings(activity)
            }
        }
    }

    /* ---------------- Private Helpers ---------------- */

    // An ad may only be loaded when ads are enabled and neither holder has one loading or loaded.
    private fun canShowAd(): Boolean {
        val isGiveRemoveEnable = AppConfig.getInstance().isAdFree()
        val isAlreadyLoadedFullRemove =
            CurrentAdHolder.currentAd != null && CurrentAdHolder.currentAd!!.status == AdStatus.AD_LOADING
        val showAlreadyFullRemove =
            CurrentAdHolder.currentAd != null && CurrentAdHolder.currentAd!!.isReady()
        val isAlreadyLoadedVce =
            DiContainer.adsConfig.currentAd?.isReady() == true
        val isAlreadyLoadingVce =
            DiContainer.adsConfig.currentAd?.status == AdStatus.AD_LOADING

        return !isGiveRemoveEnable
                && !isAlreadyLoadedFullRemove
                && !showAlreadyFullRemove
                && !isAlreadyLoadedVce
                && !isAlreadyLoadingVce
    }

    private fun todayDate(): String {
        val cal = Calendar.getInstance()
        // MONTH is zero-based, hence the +1; fields are unpadded and the string is only compared
        // for equality with prefs.lastDay.
        return "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
    }

    private class LoadCallback(
        private val activity: Activity
    ) : AdCallback() {

        override fun onAdFailedToLoad(error: AdError2) {
            super.onAdFailedToLoad(error)
            CurrentAdHolder.currentAd = null
            DiContainer.adsConfig.currentAd = null
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            if (!activity.isFinishing && !activity.isDestroyed) {
                // The !! relies on loadAd having stored AdManager's returned AdInfo in the holder;
                // while the activity is finishing, adsConfig is not updated.
                DiContainer.adsConfig.currentAd = CurrentAdHolder.currentAd!!
            }
        }
    }

    private class ShowCallback(
        private val adInfo: AdInfo,
        private val onNext: () -> Unit,
        private val activityRef: WeakReference<Activity>,
        private val onFallback: () -> Unit
    ) : AdCallback() {

        override fun onAdFailedToShow(error: AdError2) {
            super.onAdFailedToShow(error)
            // The holder is cleared only if it still holds this ad, so a newer ad stored there
            // survives; adsConfig is always cleared, then onNext runs, then onFallback if the
            // activity is alive.
            if (adInfo == CurrentAdHolder.currentAd) CurrentAdHolder.currentAd = null
            DiContainer.adsConfig.currentAd = null
            onNext()
            activityRef.get()?.let {
                if (!it.isFinishing && !it.isDestroyed) onFallback()
            }
        }

        override fun onAdDismissed() {
            super.onAdDismissed()
            if (adInfo == CurrentAdHolder.currentAd) CurrentAdHolder.currentAd = null
            DiContainer.adsConfig.currentAd = null
            onNext()
            activityRef.get()?.let {
                if (!it.isFinishing && !it.isDestroyed) onFallback()
            }
        }
    }

    private fun loadAd(
        activity: Activity,
        adUnitId: String
    ) {
        // Until a callback replaces or clears this placeholder, canShowAd refuses further loads.
        DiContainer.adsConfig.currentAd = AdInfo(AdStatus.AD_LOADING)
        CurrentAdHolder.currentAd =
            AdManager.getInstance().loadAd(activity, adUnitId, LoadCallback(activity))
    }

    private class ResultCallback(
        private val retry: Boolean,
        private val activityRef: WeakReference<Activity>,
        private val loader: AdLoader,
        private val fallbackAdUnitId: String
    ) : AdCallback() {

        override fun onAdFailedToLoad(error: AdError2) {
            super.onAdFailedToLoad(error)
            DiContainer.adsConfig.currentAd = null
            if (retry) {
                activityRef.get()
                    ?.takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.let { loader.loadAd(it, fallbackAdUnitId) }
            }
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            DiContainer.adsConfig.currentAd = CurrentAdHolder.currentAd!!
        }
    }

    private fun loadAdAndRetry(
        activity: Activity,
        adUnitId: String,
        fallbackAdUnitId: String,
        retry: Boolean
    ) {
        // Held weakly so a pending load doesn't keep the activity alive; a dead activity just
        // skips the fallback.
        val weakContext = WeakReference(activity)
        DiContainer.adsConfig.currentAd = AdInfo(AdStatus.AD_LOADING)
        CurrentAdHolder.currentAd = AdManager.getInstance().loadAd(
            activity,
            adUnitId,
            ResultCallback(
                retry = retry,
                activityRef = weakContext,
                loader = this,
                fallbackAdUnitId = fallbackAdUnitId,
            )
        )
    }

    private fun loadAdIfAllowed(
        activity: Activity,
        admobAdUnitId: String,
        applovinAdUnitId: String,
        allowAdmob: Boolean,
        allowApplovin: Boolean
    ) {
        if (!canShowAd()) return

        if (!allowAdmob && !allowApplovin) return

        // Both flags true: the first id loads with retry on, falling back to the second on
        // failure. Only the second flag true: that id loads once with no retry.
        when {
            allowAdmob -> {
                loadAdAndRetry(
                    activity = activity,
                    adUnitId = admobAdUnitId,
                    fallbackAdUnitId = applovinAdUnitId,
                    retry = allowApplovin
                )
            }

            allowApplovin -> {
                loadAd(activity, applovinAdUnitId)
            }
        }
    }

    private fun tryShowForSettings(activity: Activity) {
        loadAdIfAllowed(
            activity,
            DiContainer.adsConfig.locale,
            DiContainer.adsConfig.sessionToken,
            prefs.showRemoveGenRewardHigh,
            prefs.showRemoveGenReward
        )
    }

    private fun showAdOrRun(
        activity: Activity,
        onNext: () -> Unit,
        onFallback: () -> Unit
    ) {
        // Ad-free mode runs only onNext; onFallback is skipped, so nothing is loaded.
        if (AppConfig.getInstance().isAdFree()) {
            onNext()
            return
        }

        // adsConfig's ad wins only when ready; otherwise the holder's ad is taken, which may be
        // null or unready, hence the check below.
        val ad = DiContainer.adsConfig.currentAd?.takeIf { it.isReady() }
            ?: CurrentAdHolder.currentAd

        val weakActivity = WeakReference(activity)

        if (ad != null && ad.isReady()) {
            AdManager.getInstance().showAd(
                activity,
                ad,
                false,
                ShowCallback(
                    adInfo = ad,
                    onNext = onNext,
                    activityRef = weakActivity,
                    onFallback = onFallback
                )
            )
        } else {
            // No loaded ad: the holder is cleared unless a load is pending, the caller continues,
            // then a load is attempted.
            if (DiContainer.adsConfig.currentAd?.status != AdStatus.AD_LOADING) {
                CurrentAdHolder.currentAd = null
            }
            onNext()
            onFallback()
        }
    }
}
