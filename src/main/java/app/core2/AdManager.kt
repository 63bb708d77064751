package app.core2

import admodel.AdError
import admodel.AdInfo
import admodel.AdStatus
import adsdk.AdCallback
import adsdk.AdManager as AdController
import android.app.Activity
import app.ads.store.CurrentAdHolder
import app.beautify.prefs2.BeautifyPreferences
import app.config4.AppConfigProvider
import billing.AppConfig
import java.lang.ref.WeakReference
import java.util.Calendar
import org.koin.java.KoinJavaComponent.inject
import adconfig2.RewardAdConfig

/**
 * Xử lý logic quảng cáo cho Reward module.
 */

class AdManager(
    private val pref: BeautifyPreferences
) {
    /**
     * Resolved from Koin on first use, so the AppConfigProvider definition must be loaded before
     * any ad call.
     */
    private val adManager: AppConfigProvider<*, *, *, *, *>
            by inject(AppConfigProvider::class.java)

    // ---------------------------------------------------------------------
    // Ad configuration helpers
    // ---------------------------------------------------------------------
    private val adConfig: RewardAdConfig by lazy {
        // Read once on first access and cached for this instance's lifetime.
        adManager.primaryConfig
    }

    // ---------------------------------------------------------------------
    // Generic ad check & load utilities
    // ---------------------------------------------------------------------
    private fun canShowAd(): Boolean {
        // A new load is blocked if any of these is true: premium user, current ad loading or
        // loaded, or reloaded ad loaded or loading.
        val isShowAdByRemote = AppConfig.instance.isPremium()
        val isShowAdLovin = (CurrentAdHolder.currentAd != null && CurrentAdHolder.currentAd!!.status == AdStatus.AD_LOADING)
        val isShowAdVip = CurrentAdHolder.currentAd != null && CurrentAdHolder.currentAd!!.isReady
        val reloadedAd = adConfig.rewardAdReloadedCallback()
        val isAdLoadVip = reloadedAd?.isReady ?: false
        val isAdLoadingVip = reloadedAd?.status == AdStatus.AD_LOADING
        return !(isShowAdByRemote || isShowAdLovin || isShowAdVip || isAdLoadVip || isAdLoadingVip)
    }

    private fun currentDateKey(): String {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so +1 gives 1–12. The key is unpadded local
        // day/month/year, e.g. "5/3/" followed by the year for day 5 of the third month.
        return "${calendar[Calendar.DAY_OF_MONTH]}/${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.YEAR]}"
    }

    /**
     * Loads an ad only when no ad is premium-blocked, loading or ready:
     * 1. With [dynamicFlagInter] the high option id is loaded; if that fails and
     *    [dynamicFlagOpen] is set, the config option id is loaded instead.
     * 2. With only [dynamicFlagOpen] the config option id is loaded.
     * Otherwise -> do nothing.
     */
    private fun showIfAllowed(
        activity: Activity,
        adTagHighOption: String,
        adTagConfigOption: String,
        dynamicFlagInter: Boolean,
        dynamicFlagOpen: Boolean
    ) {
        if (!canShowAd()) return
        if (!dynamicFlagInter && !dynamicFlagOpen) return  // both flags false -> nothing to show
        // The high option wins when both flags are set; the open flag then serves only as a
        // fallback after a failed load.
        if (dynamicFlagInter) {
            loadInterstitial(activity, adTagHighOption, adTagConfigOption, dynamicFlagOpen)
        } else {
            loadAppOpen(activity, adTagConfigOption)
        }
    }

    private fun loadInterstitial(
        activity: Activity,
        adTag: String,
        appOpenTag: String,
        isShowAppOpenIfLoadFail: Boolean,
    ) {
        // A weak reference lets the activity be collected during a slow load; the fallback is
        // skipped if it is gone.
        val weakActivity = WeakReference(activity)
        adConfig.newAdsRewardCallback(AdInfo(AdStatus.AD_LOADING))
        // onAdLoaded reads this value back with !!, so it relies on setCurrentAd having run before
        // the callback fires.
        CurrentAdHolder.currentAd =
            AdController.getInstance().loadAd(activity, adTag, object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adConfig.newAdsRewardCallback(CurrentAdHolder.currentAd!!)
                }

                override fun onAdFailedToLoad(error: AdError?) {
                    super.onAdFailedToLoad(error)
                    adConfig.newAdsRewardCallback(null)
                    if (isShowAppOpenIfLoadFail) {
                        // Falls back to the normal option tag only while the activity is still
                        // alive.
                        weakActivity.get()?.let { loadAppOpen(it, appOpenTag) }
                    }
                }
            })
    }

    private fun loadAppOpen(activity: Activity, adTag: String) {
        val weakActivity = WeakReference(activity)
        adConfig.newAdsRewardCallback(AdInfo(AdStatus.AD_LOADING))
        CurrentAdHolder.currentAd =
            AdController.getInstance().loadAd(activity, adTag, object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The loaded ad is published only if the activity still exists.
                    if (weakActivity.get() != null) {
                        adConfig.newAdsRewardCallback(CurrentAdHolder.currentAd!!)
                    }
                }

                override fun onAdFailedToLoad(error: AdError?) {
                    super.onAdFailedToLoad(error)
                    // Clearing the holder stops canShowAd from seeing a stale loading ad, so a
                    // later load can start.
                    CurrentAdHolder.currentAd = null
                    adConfig.newAdsRewardCallback(null)
                }
            })
    }

    /**
     * Checks the current ad state. If a ready ad exists, it is shown right away;
     * otherwise the supplied callbacks are executed directly.
     */
    private fun showWithCheck(
        activity: Activity,
        callbackNoAd: () -> Unit,
        actionLoad: () -> Unit,
    ) {
        // Premium users skip ads. The caller continues at once and no preload is started.
        if (AppConfig.instance.isPremium()) {
            callbackNoAd()
            return
        }
        // A loaded reloaded ad is preferred; an unloaded one is dropped in favour of
        // CurrentAdHolder's ad.
        var readyAd = adConfig.rewardAdReloadedCallback()
        if (readyAd != null && !readyAd.isReady) readyAd = null
        if (readyAd == null) readyAd = CurrentAdHolder.currentAd
        val weakActivity = WeakReference(activity)

        if (readyAd != null && readyAd.isReady) {
            AdController.getInstance().showAd(activity, readyAd, false, object : AdCallback() {

                override fun onAdClosed() {
                    super.onAdClosed()
                    // The holder is cleared only if it still points to the shown ad, so an ad
                    // loaded meanwhile is kept.
                    if (readyAd == CurrentAdHolder.currentAd) CurrentAdHolder.currentAd = null
                    adConfig.newAdsRewardCallback(null)
                    // The caller continues whether the ad closed or failed to show. The next ad is
                    // preloaded only if the activity is alive.
                    callbackNoAd()
                    if (weakActivity.get() != null) actionLoad()
                }

                override fun onAdFailedToShow(error: AdError?) {
                    super.onAdFailedToShow(error)
                    if (readyAd == CurrentAdHolder.currentAd) CurrentAdHolder.currentAd = null
                    adConfig.newAdsRewardCallback(null)
                    callbackNoAd()
                    if (weakActivity.get() != null) actionLoad()
                }
            })
        } else {
            // With no ready ad, the holder is cleared, the caller continues at once, and a load
            // for next time starts.
            CurrentAdHolder.currentAd = null
            callbackNoAd()
            actionLoad()
            return
        }
    }

    private fun showInterstitialAction(activity: Activity) {
        showIfAllowed(
            activity = activity,
            adTagHighOption = adConfig.rewardOptionHighId,
            adTagConfigOption = adConfig.rewardOptionNormalId,
            dynamicFlagInter = pref.isShowOptionDownORewardHigh(),
            dynamicFlagOpen = pref.isShowOptionDownOReward()
        )
    }

    private fun showAppOpenAction(activity: Activity) {
        showIfAllowed(
            activity = activity,
            adTagHighOption = adConfig.rewardGenOptionHighId,
            adTagConfigOption = adConfig.rewardGenOptionNormalId,
            dynamicFlagInter = pref.isShowBeautifyGenORewardHigh(),
            dynamicFlagOpen = pref.isShowBeautifyGenOReward()
        )
    }

    // ---------------------------------------------------------------------
    // Public API
    // ---------------------------------------------------------------------
    fun checkDayReset() {
        val nowKey = currentDateKey()
        // A new local day resets the download count and size. Any stored value that differs from
        // today's key also triggers the reset.
        if (pref.getLastDay() != nowKey) {
            pref.setLastDay(nowKey)
            pref.setCountOptionDownloadsSuccess(0)
            pref.setSize(0)
        }
    }

    fun onInterstitialRequested(weakActivity: WeakReference<Activity>) {
        val adVip = adConfig.rewardAdReloadedCallback?.invoke()

        // When the reloaded ad is loaded and the current ad isn't, it is reused as current instead
        // of loading a new one.
        if (CurrentAdHolder.currentAd?.isReady == true || adVip == null || !adVip.isReady) {
            weakActivity.get()?.let { activity ->
                showIfAllowed(
                    activity = activity,
                    adTagHighOption = adConfig.rewardOptionHighId,
                    adTagConfigOption = adConfig.rewardOptionNormalId,
                    dynamicFlagInter = pref.isShowOptionDownORewardHigh(),
                    dynamicFlagOpen = pref.isShowOptionDownOReward(),
                )
            }
        } else {
            CurrentAdHolder.currentAd = adVip
        }
    }

    fun onAppOpenRequested(weakActivity: WeakReference<Activity>) {
        val adVip = adConfig.rewardAdReloadedCallback?.invoke()

        // Same rule as onInterstitialRequested, using the gen option ids and flags.
        if (CurrentAdHolder.currentAd?.isReady == true || adVip == null || !adVip.isReady) {
            weakActivity.get()?.let { activity ->
                showIfAllowed(
                    activity = activity,
                    adTagHighOption = adConfig.rewardGenOptionHighId,
                    adTagConfigOption = adConfig.rewardGenOptionNormalId,
                    dynamicFlagInter = pref.isShowBeautifyGenORewardHigh(),
                    dynamicFlagOpen = pref.isShowBeautifyGenOReward()
                )
            }
        } else {
            CurrentAdHolder.currentAd = adVip
        }
    }

    fun showInterstitial(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        // If the activity is already collected, nothing runs, not even onNextAction.
        weakActivity.get()?.let { activity ->
            this@AdManager.showWithCheck(activity, callbackNoAd = { onNextAction() }) {
                this@AdManager.showInterstitialAction(activity)
            }
        }
    }

    fun showAppOpen(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        weakActivity.get()?.let { activity ->
            this@AdManager.showWithCheck(activity, callbackNoAd = { onNextAction() }) {
                this@AdManager.showAppOpenAction(activity)
            }
        }
    }
}
