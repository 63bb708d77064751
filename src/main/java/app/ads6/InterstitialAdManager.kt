/*
 * Loads one interstitial ad through AdManager, keeps it in loadedAd, and publishes its state to
 * the shared slot in DiContainer.getAdsConfig(): a loading placeholder, the ready ad, or null.
 * onResume either adopts a ready shared ad or starts a load, while showAdThenRun shows a ready ad,
 * shared first, runs the caller's action when it closes or fails, then tries to load the next one.
 * canShowAd blocks any new load for premium users or while either slot is loading or ready. Two
 * preference flags pick between the load-unit chain and a direct load of the show unit.
 */
package app.ads6

import android.app.Activity
import app.di5.DiContainer
import adsdk.AdCallback
import adsdk.AdManager
import admodel.AdError as AdError2
import admodel.AdInfo
import admodel.AdStatus
import config.AppConfig
import preference.ArtPreference
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * Keeps a local interstitial in loadedAd and mirrors it into the shared slot in
 * DiContainer.getAdsConfig(), so other screens see the same loading or loaded state.
 */
class InterstitialAdManager(
    private val pref: ArtPreference
) {

    /**
     * The AdInfo returned by the last AdManager.load call, or an ad adopted from the shared slot;
     * set to null after a show, or after a failed direct load.
     */
    private var loadedAd: AdInfo? = null

    fun onResume(weakActivity: WeakReference<Activity>) {
        val adsConfig = DiContainer.getAdsConfig()

        val externalAd = adsConfig.getLoadedAd()
        val hasExternalLoadedAd = externalAd?.isReady() == true
        val hasLocalLoadedAd = loadedAd?.isReady() == true

        // Take over the shared ad when it is loaded and no local one is
        if (hasExternalLoadedAd && !hasLocalLoadedAd) {
            loadedAd = externalAd
            // Returning here keeps a new load from replacing the ad just adopted.
            return
        }

        val activity = weakActivity.get() ?: return
        // Loading needs a live activity, so a finishing or destroyed one ends the call with
        // nothing loaded.
        if (activity.isFinishing || activity.isDestroyed) return

        tryShowAd(
            activity = activity,
            loadUnitId = adsConfig.getInterstitialLoadId(),
            unitId = adsConfig.getInterstitialShowId(),
            loadAndShow = pref.isLoadAndShow(),
            showAfterLoad = pref.isShowAfterLoad()
        )
    }

    /**
     * If the activity is already gone or finishing, this returns without ever running
     * onNextAction.
     */
    fun showAdThenRun(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        val activity = weakActivity.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        // The afterAd step passed here is showAdIfNeeded, so a new load is attempted once the
        // shown ad is closed or fails.
        showAdOrInvoke(activity, onNextAction) { showAdIfNeeded(activity) }
    }

    /**
     * Compares the stored date string with formatToday; on a new day it stores the date and zeroes
     * the shown count, and on the same day it does nothing.
     */
    fun resetDailyCounter() {
        val today = formatToday()
        if (pref.getLastDate() != today) {
            pref.setLastDate(today)
            pref.setShownCount(0)
        }
    }
    fun getLoadedAd(): AdInfo? = loadedAd

    /**
     * Changes only the local field; the shared slot is left as it is.
     */
    fun setLoadedAd(ad: AdInfo?) {
        loadedAd = ad
    }



    /**
     * True only for a non-premium user when neither the local nor the shared slot holds a loading
     * or ready ad. For example, a loading placeholder published by another screen returns false,
     * so no second load starts.
     */
    private fun canShowAd(): Boolean {
        val isPremium = AppConfig.getInstance().isPremium()

        val isLoadingLocal = loadedAd?.status == AdStatus.AD_LOADING
        val isLoadedLocal = loadedAd?.isReady() == true

        val externalAd = DiContainer.getAdsConfig().getLoadedAd()
        val isLoadedExternal = externalAd?.isReady() == true
        val isLoadingExternal = externalAd?.status == AdStatus.AD_LOADING

        return !isPremium && !isLoadingLocal && !isLoadedLocal && !isLoadedExternal && !isLoadingExternal
    }

    /**
     * Publishes a loading placeholder, then loads loadUnitId. On success the loaded ad goes to the
     * shared slot. On failure the slot is cleared and, when showAfterLoad is set and the activity
     * is still alive, a second load falls back to unitId. The callback reaches the activity only
     * through the weak reference.
     */
    private fun loadAndShowIfRequested(
        activity: Activity,
        loadUnitId: String,
        unitId: String,
        showAfterLoad: Boolean
    ) {
        val weak = WeakReference(activity)

        val loadingAd = AdInfo(AdStatus.AD_LOADING)
        DiContainer.getAdsConfig().setLoadedAd(loadingAd)

        loadedAd = AdManager.getInstance().load(
            activity,
            loadUnitId,
            object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // loadedAd!! needs load() to have returned and assigned loadedAd before this
                    // callback runs.
                    DiContainer.getAdsConfig().setLoadedAd(loadedAd!!)
                }

                override fun onAdFailedToLoad(adError: AdError2) {
                    super.onAdFailedToLoad(adError)
                    DiContainer.getAdsConfig().setLoadedAd(null)

                    if (!showAfterLoad) return

                    val currentActivity = weak.get() ?: return
                    if (currentActivity.isFinishing || currentActivity.isDestroyed) return

                    loadAdForActivity(currentActivity, unitId)
                }
            }
        )
    }

    /**
     * Loads unitId directly, with a loading placeholder in the shared slot until the callback
     * runs; a failure clears both the local and the shared slot.
     */
    private fun loadAdForActivity(
        activity: Activity,
        unitId: String
    ) {
        val loadingAd = AdInfo(AdStatus.AD_LOADING)
        DiContainer.getAdsConfig().setLoadedAd(loadingAd)

        loadedAd = AdManager.getInstance().load(
            activity,
            unitId,
            object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()

                    // If the activity ended while loading, the shared slot is cleared but loadedAd
                    // keeps the ad.
                    if (activity.isFinishing || activity.isDestroyed) {
                        DiContainer.getAdsConfig().setLoadedAd(null)
                        return
                    }
                    DiContainer.getAdsConfig().setLoadedAd(loadedAd!!)
                }

                override fun onAdFailedToLoad(adError: AdError2) {
                    super.onAdFailedToLoad(adError)
                    loadedAd = null
                    DiContainer.getAdsConfig().setLoadedAd(null)
                }
            }
        )
    }

        /**
         * Only starts a load and never shows an ad: loadAndShow takes precedence over
         * showAfterLoad, and with both flags false nothing happens.
         */
        private fun tryShowAd(
        activity: Activity,
        loadUnitId: String,
        unitId: String,
        loadAndShow: Boolean,
        showAfterLoad: Boolean
    ) {
        if (!canShowAd()) return

        when {
            loadAndShow -> {
                loadAndShowIfRequested(
                    activity = activity,
                    loadUnitId = loadUnitId,
                    unitId = unitId,
                    showAfterLoad = showAfterLoad
                )
            }

            showAfterLoad -> {
                loadAdForActivity(
                    activity = activity,
                    unitId = unitId
                )
            }
        }
    }

    /**
     * Premium users get onNextAction only, with no afterAd. Otherwise a ready shared ad wins over
     * the local one; for example, with the shared ad ready and the local one still loading, the
     * shared ad is shown.
     */
    private fun showAdOrInvoke(
        activity: Activity,
        onNextAction: () -> Unit,
        afterAd: () -> Unit
    ) {
        val isPremium = AppConfig.getInstance().isPremium()
        if (isPremium) {
            onNextAction()
            return
        }

        val external = DiContainer.getAdsConfig().getLoadedAd()
        val externalLoaded = external?.takeIf { it.isReady() }

        val adToShow = externalLoaded ?: loadedAd

        val weak = WeakReference(activity)

        if (adToShow?.isReady() == true) {
            AdManager.getInstance().showAd(
                activity,
                adToShow,
                false,
                object : AdCallback() {

                    override fun onAdFailedToShow(adError: AdError2) {
                        super.onAdFailedToShow(adError)

                        // The local field is cleared only when it is the ad that was shown, so a
                        // different local ad survives.
                        if (adToShow == loadedAd) {
                            setLoadedAd(null)
                        }
                        DiContainer.getAdsConfig().setLoadedAd(null)

                        // The slots are cleared before the action runs, so any load started from
                        // it sees them empty.
                        onNextAction()

                        val currentActivity = weak.get() ?: return
                        if (currentActivity.isFinishing || currentActivity.isDestroyed) return
                        afterAd()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()

                        if (adToShow == loadedAd) {
                            setLoadedAd(null)
                        }
                        DiContainer.getAdsConfig().setLoadedAd(null)

                        onNextAction()

                        val currentActivity = weak.get() ?: return
                        if (currentActivity.isFinishing || currentActivity.isDestroyed) return
                        afterAd()
                    }
                }
            )
        } else {
            // A loading local ad is kept so its pending callback still fills it; afterAd then
            // reaches canShowAd, which refuses to start a second load.
            if (loadedAd?.status != AdStatus.AD_LOADING) setLoadedAd(null)
            onNextAction()
            afterAd()
        }
    }

    /**
     * Reads the unit ids and preference flags again on each call, so changes made since onResume
     * apply.
     */
    private fun showAdIfNeeded(activity: Activity) {
        val adsConfig = DiContainer.getAdsConfig()
        tryShowAd(
            activity = activity,
            loadUnitId = adsConfig.getInterstitialLoadId(),
            unitId = adsConfig.getInterstitialShowId(),
            loadAndShow = pref.isLoadAndShow(),
            showAfterLoad = pref.isShowAfterLoad()
        )
    }



    /**
     * Builds day/month/year without zero padding; MONTH is zero-based, hence the +1, so day 5 with
     * MONTH 2 gives a string starting "5/3/".
     */
    private fun formatToday(): String {
        val cal = Calendar.getInstance()
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val month = cal.get(Calendar.MONTH) + 1
        val year = cal.get(Calendar.YEAR)
        return "$day/$month/$year"
    }
}
