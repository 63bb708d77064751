/*
 * Decides when to load an interstitial for the beautify template flow, and shows a ready one
 * before running the caller's next step. Two ad slots are kept in step. One is currentAd, owned
 * here. The other is the shared DIContainer.adsConfig.config, which updateAdInfo sets to a loading
 * marker, the loaded ad, or null. Loads go through showAdIfAllowed, which tries the high unit and
 * may fall back to the normal unit on failure. showAdThenAction prefers the shared ad, clears both
 * slots once it closes, then triggers the next load, and premium users skip ads.
 */
package app.ads3

import android.app.Activity
import app.beautify.prefs.BeautifyTemplatePrefs
import app.di6.DIContainer
import java.lang.ref.WeakReference
import java.util.Calendar
import adsdk.AdCallback
import adsdk.AdManager
import admodel.AdError as AdError2
import admodel.AdInfo
import admodel.AdStatus
import billing.AppConfig

/**
 * Loads and shows interstitials for the beautify template flow, keeping its own ad and the shared
 * slot in DIContainer.adsConfig in step.
 */
class InterstitialAdManager(
    private val pref: BeautifyTemplatePrefs,
) {
    /**
     * Ad owned by this manager; each load request replaces it, and it is set to null after a show
     * ends or fails, when no ready ad was found at show time, or when a normal-unit load fails.
     */
    var currentAd: AdInfo? = null

    fun showAdOnResume(weakActivity: WeakReference<Activity>) {
        val config = DIContainer.adsConfig
        val storedPreload = config.config
        val currentLoaded = currentAd
        // Reuse an ad already loaded elsewhere when ours is not ready
        if ((currentLoaded == null || !currentLoaded.isReady()) && storedPreload != null && storedPreload.isReady()) {
            // Adopting the shared ad means no new load is started and nothing is shown on this
            // resume.
            currentAd = storedPreload
            return
        }
        // Loading needs a live activity, so a collected, finishing or destroyed one ends the call
        // silently.
        weakActivity.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
            showAdIfAllowed(
                activity = activity,
                highAdUnitId = config.idRewardGenTemplateHigh,
                adUnitId = config.idRewardGenTemplateNormal,
                isShowReward = pref.getIsShowBeautyTemplateGenORewardHigh(),
                isShowRewardHigh = pref.getIsShowBeautyTemplateGenOReward()
            )
        }
    }

    fun showAdThenNext(
        weakActivity: WeakReference<Activity>,
        onNextAction: () -> Unit
    ) {
        // A dead activity returns here before onNextAction, so the caller's next step does not run
        // in that case.
        val activity = weakActivity.get()?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        showAdThenAction(
            activity = activity,
            onNextAction = onNextAction,
            onRequestShowAd = { showAdForActivity(activity)},

        )
    }

    /**
     * Stores today's date string and zeroes the pre-generation count the first time it runs on a
     * new day; later calls on the same day change nothing.
     */
    fun checkDailyReset() {
        val today = currentDateString()
        if (pref.getLastDay() != today) {
            pref.setLastDay(today)
            pref.setPreCountGenTemplate(0)
        }
    }

    /**
     * True only for non-premium users when neither slot is loading or holds a ready ad, so a
     * second load never starts while one is pending or still unused.
     */
    private fun canShowAd(): Boolean {
        return !AppConfig.getInstance().isPremium() &&
                currentAd?.status != AdStatus.AD_LOADING &&
                !(currentAd?.isReady() ?: false) &&
                !(DIContainer.adsConfig.config?.isReady() ?: false) &&
                DIContainer.adsConfig.config?.status != AdStatus.AD_LOADING
    }

    private fun currentDateString(): String {
        val calendar = Calendar.getInstance()
        val dd = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so the first month reads 0 and becomes 1; the result has
        // no zero padding, and it only needs to differ between days for checkDailyReset.
        val mm = calendar.get(Calendar.MONTH) + 1
        val yyyy = calendar.get(Calendar.YEAR)
        return "$dd/$mm/$yyyy"
    }

    private fun showAdIfAllowed(
        activity: Activity,
        highAdUnitId: String,
        adUnitId: String,
        isShowReward: Boolean,
        isShowRewardHigh: Boolean
    ) {
        if (!canShowAd()) return
        // With both flags off nothing loads; isShowRewardHigh picks the high unit, with
        // isShowReward allowing the fallback, otherwise only the normal unit loads.
        if (!isShowRewardHigh && !isShowReward) return
        if (isShowRewardHigh) {
            loadInterstitial(activity, highAdUnitId, adUnitId, isShowReward)
        } else {
            loadAndShowAd(activity, adUnitId)
        }
    }

    private fun loadAndShowAd(activity: Activity, adUnitId: String) {
        // The loading marker goes into the shared slot before the request, so canShowAd blocks a
        // parallel load meanwhile; nothing here shows the ad, that happens later in
        // showAdThenAction.
        DIContainer.adsConfig.updateAdInfo(AdInfo(AdStatus.AD_LOADING))
        currentAd = AdManager.getInstance().loadAd(activity, adUnitId, object : AdCallback() {
            override fun onAdFailedToLoad(error: AdError2?) {
                super.onAdFailedToLoad(error)
                currentAd = null
                DIContainer.adsConfig.updateAdInfo(null)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // If the activity ended while loading, the shared slot is emptied but
                    // currentAd still holds the loaded ad.
                    DIContainer.adsConfig.updateAdInfo(currentAd)
                } else {
                    DIContainer.adsConfig.updateAdInfo(null)
                }
            }
        }
        )
    }

    private fun loadInterstitial(
        activity: Activity,
        highAdUnitId: String,
        adUnitId: String,
        isShowReward: Boolean
    ) {
        // Held weakly because the failure callback can run after the activity is gone; the
        // fallback load only starts on a live activity.
        val activityRef = WeakReference(activity)
        DIContainer.adsConfig.updateAdInfo(AdInfo(AdStatus.AD_LOADING))
        currentAd = AdManager.getInstance().loadAd(activity, highAdUnitId, object : AdCallback() {
            override fun onAdFailedToLoad(error: AdError2?) {
                super.onAdFailedToLoad(error)
                // Unlike the normal-unit path, currentAd keeps what this request returned unless
                // the fallback replaces it.
                DIContainer.adsConfig.updateAdInfo(null)
                // Fall back to the regular ad unit
                if (isShowReward) {
                    activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
                        ?.let { loadedActivity ->
                            loadAndShowAd(loadedActivity, adUnitId)
                        }
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()

                DIContainer.adsConfig.updateAdInfo(currentAd)
            }
        }
        )
    }

    private fun showAdThenAction(
        activity: Activity,
        onNextAction: () -> Unit,
        onRequestShowAd: () -> Unit,
    ) {
        if (AppConfig.getInstance().isPremium()) {
            onNextAction()
            return
        }
        // A ready shared ad wins over this manager's own; otherwise currentAd is tried.
        val adToShow = DIContainer.adsConfig.config
            ?.takeIf { it.isReady() }
            ?: currentAd
        val activityRef = WeakReference(activity)
        if (adToShow?.isReady() == true) {
            AdManager.getInstance().showAd(activity, adToShow, false, object : AdCallback() {
                override fun onAdDismissed() {
                    super.onAdDismissed()

                    // The own slot is cleared only when the shown ad came from it, so showing a
                    // shared ad does not wipe an unrelated currentAd.
                    if (adToShow == currentAd) {
                        currentAd = null
                    }
                    DIContainer.adsConfig.updateAdInfo(null)
                    // The next step runs before the new load request so navigation is not held up,
                    // and a load is only requested while the activity is alive.
                    onNextAction()
                    activityRef.get()
                        ?.takeIf { !it.isFinishing && !it.isDestroyed }
                        ?.let { onRequestShowAd() }
                }
                override fun onAdFailedToShow(adError: AdError2?) {
                    super.onAdFailedToShow(adError)
                    if (adToShow == currentAd) {
                        currentAd = null
                    }
                    DIContainer.adsConfig.updateAdInfo(null)
                    onNextAction()
                    activityRef.get()
                        ?.takeIf { !it.isFinishing && !it.isDestroyed }
                        ?.let { onRequestShowAd() }
                }
            })

        } else {
            // With no ready ad the flow continues at once and a fresh load is attempted, still
            // subject to canShowAd.
            currentAd = null
            onNextAction()
            onRequestShowAd()
        }
    }

    /**
     * Same load decision as showAdOnResume, used after an ad closes to prepare the next one.
     */
    private fun showAdForActivity(activity: Activity) {
        val config = DIContainer.adsConfig
        showAdIfAllowed(
            activity = activity,
            highAdUnitId = config.idRewardGenTemplateHigh,
            adUnitId = config.idRewardGenTemplateNormal,
            isShowReward = pref.getIsShowBeautyTemplateGenORewardHigh(),
            isShowRewardHigh = pref.getIsShowBeautyTemplateGenOReward()
        )
    }
}
