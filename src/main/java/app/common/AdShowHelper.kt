/*
 * Decides when to show, preload or promote an ad, using two shared slots:
 * CurrentAdHolder.currentAd and AppContainer.adsConfig.selectedItem. Loading puts an AD_LOADING
 * placeholder in selectedItem and stores the object returned by AdManager.load in currentAd. On
 * success both slots point at the same ad. showAdThen shows whichever slot holds a ready ad, runs
 * the caller's next action, and then tries a new preload through showAdIfAllowed. showAdIfReady
 * either copies a ready configured ad into currentAd or starts a preload. resetDailyCount
 * separately clears the stored generation count once per calendar day.
 */
package app.common

import android.app.Activity
import admodel.AdError as AdError2
import admodel.AdInfo
import admodel.AdStatus
import adsdk.AdCallback
import adsdk.AdManager
import app.ads.store.CurrentAdHolder
import billing.AppConfig
import app.container.AppContainer
import app.prefs.EnhancePreferences
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * Quản lý việc hiển thị quảng cáo.
 */
class AdShowHelper(private val pref: EnhancePreferences) {

    /**
     * Only called before starting a load, so true means the user is not ad-free and neither slot
     * holds an ad that is loading or already ready. This keeps at most one load or one waiting ad
     * at a time.
     */
    private fun canShowAd(): Boolean {
        if (AppConfig.getInstance().isAdFree()) return false

        val isAdLoading =
            CurrentAdHolder.currentAd?.getStatus() == AdStatus.AD_LOADING ||
                AppContainer.adsConfig.selectedItem?.getStatus() == AdStatus.AD_LOADING

        val isAdvShowing =
            CurrentAdHolder.currentAd?.isReady() == true || AppContainer.adsConfig.selectedItem?.isReady() == true

        return !(isAdLoading || isAdvShowing)
    }

    /**
     * Lấy ngày hiện tại theo định dạng d/M/yyyy.
     */
    private fun getTodayDate(): String {
        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_MONTH]
        val month = calendar[Calendar.MONTH] + 1 // Tháng kể từ 0
        val year = calendar[Calendar.YEAR]

        // Day and month are not zero-padded. The string is only compared for equality with
        // pref.lastDay, so any change in format would cause one extra reset.
        return "$day/$month/$year"
    }

    /**
     * Đặt lại số lần tạo ảnh khi sang ngày mới.
     */
    fun resetDailyCount() {
        val currentDay = getTodayDate()

        // Any stored value other than today's string, including one from a previous day, triggers
        // the reset. Repeated calls on the same day leave the count alone.
        if (pref.lastDay != currentDay) {
            pref.setLastDay(currentDay)

            pref.setEnhanceGenCount(0)
        }
    }

    /**
     * Dùng quảng cáo cấu hình đã sẵn sàng nếu quảng cáo hiện tại chưa sẵn sàng, nếu không thì tải quảng cáo mới.
     */
    fun showAdIfReady(weakActivity: WeakReference<Activity>) {
        val config = AppContainer.adsConfig
        val configAd = config.selectedItem
        val welfareAd = CurrentAdHolder.currentAd

        // When currentAd is already ready, canShowAd returns false, so this branch starts nothing.
        // A load only begins when neither ad is ready and the activity is alive.
        if (welfareAd?.isReady() == true || configAd == null || !configAd.isReady()) {
            val activity = weakActivity.get()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                showAdIfAllowed(activity, config.key, config.title, pref.isShowRewardHigh, pref.isShowReward)
            }
            return
        }
        // The configured ad is ready but currentAd is not, so both slots now share that one ad
        // object.
        CurrentAdHolder.currentAd = configAd
    }

    private fun showAdIfAllowed(
        activity: Activity,
        headerId: String,
        actionUrl: String,
        isShowRewardHigh: Boolean,
        isShowReward: Boolean
    ) {
        if (!canShowAd()) return
        if (!isShowRewardHigh && !isShowReward) return

        // With high=true and reward=true, headerId is loaded and actionUrl is loaded if that
        // fails. With high=true and reward=false, only headerId is loaded. With high=false and
        // reward=true, only actionUrl is loaded.
        if (isShowRewardHigh) {
            loadAdWithCallback(activity, headerId, actionUrl, isShowReward)
        } else {
            loadAd(activity, actionUrl)
        }
    }

    /**
     * Hiển thị quảng cáo (nếu có) rồi thực hiện [onNextAction], sau đó tải quảng cáo tiếp theo.
     */
    fun showAdThen(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        // If the activity is gone or finishing, nothing runs, not even onNextAction.
        val activity = weakActivity.get()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            showAdOrContinue(
                activity = activity,
                onContinue = onNextAction,
                onFailure = {
                    val config = AppContainer.adsConfig
                    showAdIfAllowed(activity, config.key, config.title, pref.isShowRewardHigh, pref.isShowReward)
                }
            )
        }
    }

    /**
     * The ad-free path runs onContinue but never calls onFailure, so no preload follows.
     */
    private fun showAdOrContinue(activity: Activity, onContinue: () -> Unit, onFailure: () -> Unit) {
        if (AppConfig.getInstance().isAdFree()) {
            onContinue()
            return
        }

        val configAd = AppContainer.adsConfig.selectedItem?.takeIf { it.isReady() }
        val welfareAd = CurrentAdHolder.currentAd

        // A ready configured ad wins over currentAd. currentAd is used only if it is ready too.
        val adToShow = configAd ?: welfareAd

        val hostRef = WeakReference(activity)
        if (adToShow != null && adToShow.isReady()) {
            AdManager.getInstance().showAd(activity, adToShow, false, object : AdCallback() {
                override fun onAdFailedToShow(adError: AdError2?) {
                    super.onAdFailedToShow(adError)

                    // Clears currentAd only if it still holds the ad just shown, so a newer ad
                    // stored in the meantime is kept.
                    if (adToShow == CurrentAdHolder.currentAd) {
                        CurrentAdHolder.currentAd = null
                    }
                    AppContainer.adsConfig.selectedItem = null

                    // The next action runs before the preload, and the preload only starts if the
                    // host activity is still alive.
                    onContinue()
                    hostRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        onFailure()
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    if (adToShow == CurrentAdHolder.currentAd) {
                        CurrentAdHolder.currentAd = null
                    }
                    AppContainer.adsConfig.selectedItem = null

                    onContinue()
                    hostRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        onFailure()
                    }
                }
            })
        } else {
            // An in-flight load is kept. Anything else, such as a non-ready or finished ad, is
            // dropped before the preload attempt, which canShowAd blocks while a load is pending.
            if (welfareAd?.getStatus() != AdStatus.AD_LOADING) {
                CurrentAdHolder.currentAd = null // reset
            }
            onContinue() // 还是继续
            onFailure() //仍需要再展示
        }
    }

    private fun loadAdWithCallback(activity: Activity, headerId: String, actionUrl: String, needLoadNext: Boolean) {
        val hostWeakRef = WeakReference(activity)

        // The placeholder makes canShowAd see a load in progress before load() has even returned.
        AppContainer.adsConfig.selectedItem = AdInfo(AdStatus.AD_LOADING) // start loading
        CurrentAdHolder.currentAd = AdManager.getInstance().load(activity, headerId, object : AdCallback() {
            override fun onAdFailedToLoad(adError: AdError2?) {
                super.onAdFailedToLoad(adError)
                // Only the placeholder is cleared here. When needLoadNext is set and the host is
                // alive, loadAd replaces both slots with the fallback load.
                AppContainer.adsConfig.selectedItem = null

                if (needLoadNext) {
                    hostWeakRef.get()?.takeIf { it.isFinishing.not() && it.isDestroyed.not() }?.let { ref ->
                        loadAd(ref, actionUrl)
                    }
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // Relies on currentAd still holding the loaded ad when this callback fires; the !!
                // throws if it was cleared first.
                AppContainer.adsConfig.selectedItem = CurrentAdHolder.currentAd!!
            }
        })
    }

    private fun loadAd(activity: Activity, headerId: String) {
        AppContainer.adsConfig.selectedItem = AdInfo(AdStatus.AD_LOADING) // begin loading
        CurrentAdHolder.currentAd = AdManager.getInstance().load(activity, headerId, object : AdCallback() {
            override fun onAdFailedToLoad(adError: AdError2?) {
                super.onAdFailedToLoad(adError)
                // A failed load empties both slots, so canShowAd allows the next attempt.
                CurrentAdHolder.currentAd = null
                AppContainer.adsConfig.selectedItem = null
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // The activity is captured strongly here. If it is finishing, selectedItem keeps
                // its AD_LOADING placeholder.
                activity.takeIf { it.isFinishing.not() && it.isDestroyed.not() }?.let {
                    AppContainer.adsConfig.selectedItem = CurrentAdHolder.currentAd!!
                }
            }
        })
    }
}
