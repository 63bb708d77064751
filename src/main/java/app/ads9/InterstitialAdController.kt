/*
 * Loads and shows a full-screen ad. The current ad is kept in the shared CurrentAdHolder, and its
 * state is mirrored to the fitting SDK config through setNewAdsRewardFitting. maybeShowAd and
 * showAdThen are the entry points, and both reach tryShowAd. tryShowAd loads only when canShowAd
 * finds no premium status and no ready or loading ad, either in the holder or as the config's
 * preloaded ad. showAdThen shows a ready ad, preferring the preloaded one, runs the caller's
 * action after dismissal or a show failure, and then starts loading the next ad. Callbacks check
 * that the Activity is neither finishing nor destroyed before doing further work.
 */
package app.ads9

import admodel.AdError
import admodel.AdInfo
import admodel.AdStatus
import adsdk.AdCallback
import adsdk.AdManager
import android.app.Activity
import app.ads.store.CurrentAdHolder
import app.config3.AppSettings
import app.fitting.config.FittingSdk
import app.fitting.config.IdAdsRewardConfig
import billing.AppConfig
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * [Ad] 进度统一处理：
 * 1. tryShowAd 满足条件时加载广告
 * 2. maybeShowAd，是否准备广告，依赖 1 逻辑
 * 3. showAdThen，如果已加载广告，则先展示广告再执行 Callback
 */
class InterstitialAdController(
    private val fittingPref: AppSettings
) {
    // 懒加载广告配置
    private val adConfigLazy = lazy { createAdConfig() }

    // 判断是否可以展示广告 true:可以展示，false:不能展示
    private fun canShowAd(): Boolean {
        val isPremium = AppConfig.instance.isPremium() // 是否是会员
        val ad = CurrentAdHolder.currentAd // 当前广告
        val isLoading = ad?.status == AdStatus.AD_LOADING // 当前广告是否在加载中
        val isAvailable = ad?.isReady() == true // 当前广告是否可用

        // rewardAdFittingReLoaded is read on every call. A null config leaves both preload flags
        // false.
        val preloadAd = getAdConfig()?.rewardAdFittingReLoaded?.invoke() // 预加载广告
        val preloadAdLoaded = preloadAd?.isReady() == true // 预加载广告是否可用
        val isPreloading = preloadAd?.status == AdStatus.AD_LOADING // 预加载广告是否在加载中
        // True only for non-premium users when neither the holder's ad nor the preloaded ad is
        // loading or ready, so that a fresh load is worthwhile. Any one of the five flags blocks
        // it.
        return !isPremium && !isLoading && !isAvailable && !preloadAdLoaded && !isPreloading
    }


    // 获取当前日期，并格式化为“天/月/年”
    private fun todayDate(): String {
        val now = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so 1 is added to give months 1 to 12. Day and month are
        // not zero-padded.
        return "${now[Calendar.DATE]}/${now[Calendar.MONTH] + 1}/${now[Calendar.YEAR]}"
    }

    // 获取广告配置，懒加载
    private fun getAdConfig(): IdAdsRewardConfig? = adConfigLazy.value

    // 创建广告配置
    private fun createAdConfig(): IdAdsRewardConfig? {
        // This is read only once, through adConfigLazy. A null result is cached too and kept for
        // this controller's lifetime.
        return FittingSdk.config.idAdsRewardConfig
    }

    // 加载广告，失败时根据需要改为加载默认广告
    private fun loadAd(activity: Activity, priorityAdId: String, defaultAdId: String, showOnLoad: Boolean) {
        val adConfig = getAdConfig()
        // Publishes a loading placeholder before the request starts. The failure callback replaces
        // it with null, and the success callback replaces it with the loaded ad.
        adConfig?.setNewAdsRewardFitting?.invoke(AdInfo(AdStatus.AD_LOADING)) // 设置加载状态

        // The weak reference lets the failure callback fall back without keeping a finished
        // Activity alive.
        val activityRef = WeakReference(activity)
        // The holder gets the handle returned by loadAd right away, and onAdLoaded later reads it
        // back from the holder.
        CurrentAdHolder.currentAd = AdManager.getInstance().loadAd(activity, priorityAdId, object : AdCallback() {
            override fun onAdFailedToLoad(error: AdError?) {
                super.onAdFailedToLoad(error)
                adConfig?.setNewAdsRewardFitting?.invoke(null) // 广告加载失败时重置状态
                // A failed priority load falls back to the default id only when showOnLoad is set
                // and the Activity is still usable. This path does not clear the holder.
                if (showOnLoad) {
                    val validActivity = activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
                    validActivity?.let { loadAndShowAd(it, defaultAdId) }
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adConfig?.setNewAdsRewardFitting?.invoke(CurrentAdHolder.currentAd!!) // 广告加载成功后更新状态
            }
        })
    }

    // 加载默认广告
    private fun loadAndShowAd(activity: Activity, adId: String) {
        val adConfig = getAdConfig()
        adConfig?.setNewAdsRewardFitting?.invoke(AdInfo(AdStatus.AD_LOADING)) // 设置加载状态

        CurrentAdHolder.currentAd = AdManager.getInstance().loadAd(activity, adId, object : AdCallback() {
            override fun onAdFailedToLoad(error: AdError?) {
                super.onAdFailedToLoad(error)
                // Clears the holder as well as the config slot, so nothing is left behind after a
                // failed default load.
                CurrentAdHolder.currentAd = null // 加载失败时清空广告
                adConfig?.setNewAdsRewardFitting?.invoke(null)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // 页面仍有效时才更新广告状态
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // The Activity is captured directly here. The loaded ad is published only if
                    // that Activity is neither finishing nor destroyed.
                    adConfig?.setNewAdsRewardFitting?.invoke(CurrentAdHolder.currentAd!!)
                }
            }
        })
    }

    // 尝试展示广告，满足条件时才会展示
    private fun tryShowAd(
        activity: Activity,
        priorityAdId: String,
        defaultAdId: String,
        loadPriority: Boolean,
        showAfterLoad: Boolean,
    ) {
        // Stops when canShowAd reports a premium user or an ad that is already loading or ready.
        if (!canShowAd()) return

        // loadPriority true loads priorityAdId, and showAfterLoad decides whether to fall back.
        // loadPriority false with showAfterLoad true loads defaultAdId directly. Both false do
        // nothing.
        if (!loadPriority && !showAfterLoad) return

        if (loadPriority) {
            loadAd(activity, priorityAdId, defaultAdId, showOnLoad = showAfterLoad)
        } else {
            loadAndShowAd(activity, defaultAdId)
        }
    }


    private fun showAdOrRun(activity: Activity, onNextAction: () -> Unit, afterAd: () -> Unit) {
        // Premium users skip both the ad and afterAd, so no follow-up load is started.
        if (AppConfig.instance.isPremium()) {
            onNextAction()
            return
        }
        val adConfig = getAdConfig()
        val activityRef = WeakReference(activity)
        val reload = adConfig?.rewardAdFittingReLoaded?.invoke()
        // The preloaded ad wins only if it is ready. Otherwise the holder's ad is tried, and
        // shownAd keeps it only if it is ready.
        val ad = reload?.takeIf { it.isReady() } ?: CurrentAdHolder.currentAd

        val shownAd = ad?.takeIf { it.isReady() }
        if (shownAd != null) {
            AdManager.getInstance().showAd(activity, shownAd, false, object : AdCallback() {
                override fun onAdFailedToShow(error: AdError?) {
                    super.onAdFailedToShow(error)
                    // Clears the holder only if it still holds the ad that was shown, so an ad
                    // loaded in the meantime is not dropped.
                    if (shownAd == CurrentAdHolder.currentAd){
                        CurrentAdHolder.currentAd = null
                    }

                    adConfig?.setNewAdsRewardFitting?.invoke(null) // 展示失败时清空广告
                    // 执行下一步操作
                    onNextAction()

                    // 如果Activity存在且有效，执行后续操作
                    val validActivity = activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
                    // onNextAction has already run even if the Activity is gone. afterAd runs only
                    // while the Activity is still usable.
                    validActivity?.let {
                        afterAd()
                    }
                }

                // Dismissal takes the same cleanup path as a show failure.
                override fun onAdDismissed() {
                    super.onAdDismissed()
                    if (shownAd == CurrentAdHolder.currentAd){
                        CurrentAdHolder.currentAd = null
                    }

                    adConfig?.setNewAdsRewardFitting?.invoke(null) // 清空广告状态
                    // 执行下一步操作
                    onNextAction()

                    val validActivity = activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
                    validActivity?.let {
                        afterAd()
                    }
                }
            })
        } else {
            // With no ready ad, the holder is cleared and both actions run at once, in order,
            // without an Activity check.
            CurrentAdHolder.currentAd = null
            onNextAction()
            afterAd()
        }
    }

    // 重置每日广告计数
    fun resetDailyCount() {
        val today = todayDate()
        if (fittingPref.getUserId() != today) {
            fittingPref.setApiKeyValue(today) // 记录当天日期
            fittingPref.setAdCount(0) // 重置广告数量
        }
    }


    // 满足条件时才会加载广告
    fun maybeShowAd(weakActivity: WeakReference<Activity>) {
        // A null config gives empty ad ids below. Notifications enabled selects the priority id,
        // and first launch enables the fallback.
        val adConfig = getAdConfig()
        val adRe = adConfig?.rewardAdFittingReLoaded?.invoke()
        // Calls tryShowAd when the holder's ad is ready or no ready preloaded ad exists. In the
        // first case canShowAd then stops it. Otherwise the ready preloaded ad moves into the
        // holder and nothing is loaded.
        if (CurrentAdHolder.currentAd?.isReady() == true || adRe?.isReady() != true) {
            // Nothing happens if the Activity has been collected, is finishing or is destroyed.
            weakActivity.get()?.takeIf {
                !it.isFinishing && !it.isDestroyed  // 确保活动没有正在结束或已被销毁
            }?.let { activity ->
                tryShowAd(
                    activity = activity,
                    priorityAdId = adConfig?.rewardIdPriorityFittingGenerate ?: "",
                    defaultAdId = adConfig?.rewardIdDefaultFittingGenerate ?: "",
                    loadPriority = fittingPref.isNotificationEnabled(),
                    showAfterLoad =  fittingPref.isFirstLaunch()
                )
            }
        } else {
            CurrentAdHolder.currentAd = adRe
        }
    }

    fun showAdThen(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        val activity = weakActivity.get()
        // If the Activity is gone, onNextAction is not run at all.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        // The trailing lambda is afterAd. Once the ad flow ends, it starts loading the next ad
        // with the same settings as maybeShowAd.
        showAdOrRun(activity, onNextAction) {
            val adConfig = getAdConfig()

            tryShowAd(
                activity = activity,
                priorityAdId = adConfig?.rewardIdPriorityFittingGenerate ?: "",
                defaultAdId = adConfig?.rewardIdDefaultFittingGenerate ?: "",
                loadPriority = fittingPref.isNotificationEnabled(),
                showAfterLoad =  fittingPref.isFirstLaunch()
            )
        }
    }
}
