/*
 * Decides when to preload and when to show a rewarded or interstitial ad, and shares its state
 * through two global slots. CurrentAdHolder.currentAd holds the ad from the latest load.
 * AppContainer.adsConfig.currentView mirrors that ad once it has loaded, or holds an AD_LOADING
 * placeholder while a load runs. showAd shows a ready ad or none, then runs the caller's next
 * action and starts another preload through showAdIfNeeded, and onResume either preloads or copies
 * a loaded view into currentAd. Loads are skipped for premium users and while either slot is
 * loading or ready.
 */
package app.media

import android.app.Activity
import adsdk.AdCallback
import adsdk.AdManager
import admodel.AdError
import admodel.AdInfo
import admodel.AdStatus
import app.ads.store.CurrentAdHolder
import app.callbacks.currentView
import app.callbacks.key2
import app.callbacks.styleName
import app.di2.AppContainer
import preferences.EditPreferences
import billing.AppConfig
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * 廣告顯示策略控制器
 *
 * 負責管理廣告顯示的策略，包括：
 * - 每日廣告顯示次數重置
 * - 訂閱用戶檢查
 * - 廣告狀態管理
 */
class AdController(private val pref: EditPreferences) {

    /**
     * Compares the stored date string with today's; on a new day it stores today and resets the
     * counter to zero, so repeated calls on the same day leave the count unchanged.
     */
    fun resetDailyCount() {
        val today = getTodayDate()
        if (pref.lastDate != today) {
            pref.lastDate = today
            pref.dailyCount = 0
        }
    }

    /**
     * 檢查是否應該顯示廣告
     *
     * @return true 如果可以顯示廣告，false 如果不應顯示
     */
    private fun canShowAd(): Boolean {
        // True only for non-premium users when neither slot holds a loading or ready ad, so a load
        // never starts over one in flight or over one that can already be shown; an empty
        // currentView counts as free.
        return !AppConfig.getInstance().isPremium() &&
            !(CurrentAdHolder.currentAd?.status == AdStatus.AD_LOADING) &&
            !(CurrentAdHolder.currentAd?.isReady() == true) &&
            (AppContainer.adsConfig.currentView == null ||
                (AppContainer.adsConfig.currentView?.isReady() != true &&
                    AppContainer.adsConfig.currentView?.status != AdStatus.AD_LOADING))
    }

    /**
     * 在可以顯示廣告時，依設定載入廣告
     *
     * @param activity Activity 實例
     */
    private fun showAdIfNeeded(
        activity: Activity,
        adType: String,
        key2: String,
        showRewarded: Boolean,
        showInterstitial: Boolean
    ) {
        if (!canShowAd()) return
        // Rewarded wins when both flags are set, and the interstitial then serves only as a
        // fallback in loadRewardedAd's failure handler; with both flags false nothing loads.
        if (showRewarded || showInterstitial) {
            if (showRewarded) {
                loadRewardedAd(
                    activity = activity,
                    adType = adType,
                    key2 = key2,
                    showInterstitial = showInterstitial
                )
            } else {
                loadInterstitialAd(
                    activity = activity,
                    key2 = key2
                )
            }
        }
    }

    private fun loadRewardedAd(
        activity: Activity,
        adType: String,
        key2: String,
        showInterstitial: Boolean
    ) {
        val weakActivity = WeakReference(activity)
        // Marks the view slot as loading before the request, so canShowAd refuses a second load
        // until this one settles.
        AppContainer.adsConfig.currentView = AdInfo(AdStatus.AD_LOADING)
        CurrentAdHolder.currentAd =
            AdManager.getInstance().load(activity, adType, object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Publishes the loaded ad into the view slot, where tryShowAd and onResume
                    // look for a ready ad.
                    AppContainer.adsConfig.currentView = CurrentAdHolder.currentAd!!
                }

                override fun onAdFailedToLoad(error: AdError?) {
                    super.onAdFailedToLoad(error)
                    // Failure frees only the view slot; currentAd keeps whatever load returned,
                    // and canShowAd then judges it by its status and readiness.
                    AppContainer.adsConfig.currentView = null
                    // Falls back to an interstitial under key2, but only if the activity is still
                    // running; it is held weakly so this callback does not keep it alive.
                    if (showInterstitial) {
                        val act = weakActivity.get()
                        if (act != null && !act.isFinishing && !act.isDestroyed) {
                            loadInterstitialAd(activity = act, key2 = key2)
                        }
                    }
                }
            })
    }

    private fun loadInterstitialAd(activity: Activity, key2: String) {
        // Uses the same loading placeholder as the rewarded path, but here the ad id is key2.
        AppContainer.adsConfig.currentView = AdInfo(AdStatus.AD_LOADING)
        CurrentAdHolder.currentAd =
            AdManager.getInstance().load(activity, key2, object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // A loaded ad is published only while the activity it was loaded for is still
                    // running.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        AppContainer.adsConfig.currentView = CurrentAdHolder.currentAd!!
                    }
                }

                override fun onAdFailedToLoad(error: AdError?) {
                    super.onAdFailedToLoad(error)
                    // Failure clears both slots, unlike the rewarded path, so the next canShowAd
                    // check can start a fresh load.
                    CurrentAdHolder.currentAd = null
                    AppContainer.adsConfig.currentView = null
                }
            })
    }

    /**
     * Shows a ready ad, then runs onSuccess (the caller's next action) followed by onFailed, which
     * showAd uses to preload the next ad; without a ready ad, both run at once.
     */
    private fun tryShowAd(
        activity: Activity,
        onSuccess: () -> Unit,
        onFailed: () -> Unit
    ) {
        // Premium users go straight to the next action; onFailed is not called, so no reload
        // starts.
        if (AppConfig.getInstance().isPremium()) {
            onSuccess()
            return
        }

        // Prefer the current view when it is loaded, otherwise fall back to the stored ad.
        val selectedAd = AppContainer.adsConfig.currentView?.takeIf { it.isReady() }
            ?: CurrentAdHolder.currentAd

        val weakActivity = WeakReference(activity)

        // The readiness check is repeated because the fallback to currentAd may give an ad that is
        // not ready.
        if (selectedAd != null && selectedAd.isReady()) {
            val adToShow = selectedAd

            AdManager.getInstance()
                .showAd(
                    activity,
                    adToShow,
                    false,
                    object : AdCallback() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            // Clears currentAd only when it is the ad just shown, then frees the
                            // view slot so canShowAd allows the next load.
                            if (adToShow == CurrentAdHolder.currentAd) {
                                CurrentAdHolder.currentAd = null
                            }
                            AppContainer.adsConfig.currentView = null
                            onSuccess()
                            // The reload callback runs only while the activity is alive, whereas
                            // onSuccess always runs.
                            val act = weakActivity.get()
                            if (act != null && !act.isFinishing && !act.isDestroyed) {
                                onFailed()
                            }
                        }

                        override fun onAdFailedToShow(error: AdError?) {
                            super.onAdFailedToShow(error)
                            // A failure to show is handled like a close: the slots are cleared,
                            // the next action runs, and a reload is attempted.
                            if (adToShow == CurrentAdHolder.currentAd) {
                                CurrentAdHolder.currentAd = null
                            }
                            AppContainer.adsConfig.currentView = null
                            onSuccess()
                            val act = weakActivity.get()
                            if (act != null && !act.isFinishing && !act.isDestroyed) {
                                onFailed()
                            }
                        }
                    }
                )
        } else {
            // With no ready ad, the stored one is dropped, the next action runs at once, and a
            // fresh load is tried.
            CurrentAdHolder.currentAd = null
            onSuccess()
            onFailed()
        }
    }

    fun onResume(weakActivity: WeakReference<Activity>) {
        val currentView = AppContainer.adsConfig.currentView
        val currentAd = CurrentAdHolder.currentAd

        // Starts a preload when currentAd is ready or the view slot has no ready ad; canShowAd
        // still blocks it while either slot is loading or ready. Otherwise the view slot holds a
        // ready ad, which is copied into currentAd so later reads find a showable ad.
        if ((currentAd != null && currentAd.isReady()) || currentView == null || !currentView.isReady()) {
            val act = weakActivity.get()
            if (act != null && !act.isFinishing && !act.isDestroyed) {
                showAdIfNeeded(
                    act,
                    AppContainer.adsConfig.styleName,
                    AppContainer.adsConfig.key2,
                    pref.showRewarded,
                    pref.showInterstitial
                )
            }
            return
        }
        CurrentAdHolder.currentAd = currentView
    }


    /**
     * 顯示廣告或執行回調
     *
     * @param weakActivity Activity 的弱引用
     * @param onNextAction 廣告關閉後或不顯示廣告時執行的回調
     */
    fun showAd(
        weakActivity: WeakReference<Activity>,
        onNextAction: () -> Unit
    ) {
        // Nothing runs, not even onNextAction, when the activity is gone, finishing or destroyed.
        val act = weakActivity.get()
        if (act != null && !act.isFinishing && !act.isDestroyed) {
            // The reload callback reads the style name, key2 and the rewarded and interstitial
            // flags when it runs, not when it is built.
            val onFailed = {
                showAdIfNeeded(
                    act,
                    AppContainer.adsConfig.styleName,
                    AppContainer.adsConfig.key2,
                    pref.showRewarded,
                    pref.showInterstitial
                )
            }

            tryShowAd(act, onNextAction, onFailed)
        }
    }

    private fun getTodayDate(): String {
        val calendar = Calendar.getInstance()
        // Builds day/month/year without zero padding; Calendar.MONTH starts at 0, hence the +1.
        // resetDailyCount uses the string only to test equality.
        return "${calendar.get(Calendar.DAY_OF_MONTH)}/${calendar.get(Calendar.MONTH) + 1}/${
            calendar.get(
                Calendar.YEAR
            )
        }"
    }
}
