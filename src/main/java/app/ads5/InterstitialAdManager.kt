/*
 * Decides when to load and show interstitial ads for two flows, each driven by its own pair of
 * reward flags in local storage. The loaded ad lives in the shared CurrentAdHolder, alongside a
 * live ad from the config's provider, and a new load starts only for non-premium users when
 * neither ad is loaded or loading. The tryShow methods preload; the on-action methods show a ready
 * ad, run the caller's next action and then preload again through a closure. Status goes to
 * adsConfig.adStatusListener as a loading AdInfo, the loaded ad, or null after failure or close.
 */
package app.ads5

import android.app.Activity

import adsdk.AdCallback
import adsdk.AdManager

import admodel.AdError
import admodel.AdInfo
import admodel.AdStatus

import app.ads.store.CurrentAdHolder

import billing.AppConfig

import feature.clothes.ClothesConfigHolder
import feature.clothes.ClothesModule

import java.lang.ref.WeakReference
import java.util.Calendar

class InterstitialAdManager {

    /**
     * Shared storage holding the day stamp, the two free counters and the reward flags read below.
     */
    private val adPreferences = ClothesModule.container.localStorage

    /**
     * Compares the stored day string with today; on any change it stores the new day and zeroes
     * both free counters.
     */
    fun resetDailyCountIfNewDay() {
        val today = getTodayDate()
        if (adPreferences.lastDay != today) {
            adPreferences.lastDay = today
            adPreferences.hairFreeCount = 0
            adPreferences.outfitFreeCount = 0
        }
    }

    fun tryShowFirstAd(weakActivity: WeakReference<Activity>) {
        val config = ClothesConfigHolder.getConfig().adsConfig
        val liveAd = config.currentAdProvider?.invoke()
        val cachedAd = CurrentAdHolder.currentAd

        // A load is attempted when the held ad is ready (isAdAllowed then stops it), or when there
        // is no ready live ad. Otherwise the ready live ad is adopted into the holder. Example:
        // holder empty, provider returns null → the first ad unit is loaded.
        if ((cachedAd != null && cachedAd.isReady()) || liveAd == null || !liveAd.isReady()) {
            // Nothing happens if the activity has already been collected.
            weakActivity.get()?.let {
                showAdIfEligible(
                    activity = it,
                    adUnitId = config.firstAdId,
                    fallBackAdUnitId = config.firstRetryAdId,
                    isBuyNeedHigh = adPreferences.isReward442High,
                    isBuyNeedLow = adPreferences.isReward442
                )
            }
        } else {
            CurrentAdHolder.currentAd = liveAd
        }
    }

    fun tryShowSecondAd(weakActivity: WeakReference<Activity>) {
        val config = ClothesConfigHolder.getConfig().adsConfig
        val liveAd = config.currentAdProvider?.invoke()
        val cachedAd = CurrentAdHolder.currentAd

        // Same decision as the first flow, using the second unit ids and the outfit reward flags.
        if ((cachedAd != null && cachedAd.isReady()) || liveAd == null || !liveAd.isReady()) {
            weakActivity.get()?.let {
                showAdIfEligible(
                    activity = it,
                    adUnitId = config.secondAdId,
                    fallBackAdUnitId = config.secondRetryAdId,
                    isBuyNeedHigh = adPreferences.isOutfitRewardHigh,
                    isBuyNeedLow = adPreferences.isOutfitReward
                )
            }
        } else {
            CurrentAdHolder.currentAd = liveAd
        }
    }

    /**
     * The closure reloads the first ad once the shown ad closes or fails, or right away when no ad
     * was ready.
     */
    fun onFirstAdAction(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        weakActivity.get()?.let { activity ->
            runAdOrAction(activity, onNextAction) {
                val config = ClothesConfigHolder.getConfig().adsConfig
                showAdIfEligible(
                    activity = activity,
                    adUnitId = config.firstAdId,
                    fallBackAdUnitId = config.firstRetryAdId,
                    isBuyNeedHigh = adPreferences.isReward442High,
                    isBuyNeedLow = adPreferences.isReward442
                )
            }
        }
    }

    /**
     * Same as onFirstAdAction but reloads with the second unit ids and outfit flags.
     */
    fun onSecondAdAction(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        weakActivity.get()?.let { activity ->
            runAdOrAction(activity, onNextAction) {
                val config = ClothesConfigHolder.getConfig().adsConfig
                showAdIfEligible(
                    activity = activity,
                    adUnitId = config.secondAdId,
                    fallBackAdUnitId = config.secondRetryAdId,
                    isBuyNeedHigh = adPreferences.isOutfitRewardHigh,
                    isBuyNeedLow = adPreferences.isOutfitReward
                )
            }
        }
    }

    private fun getTodayDate(): String {
        val calendar = Calendar.getInstance()
        // Day, month and year without zero padding; Calendar months start at 0, so DAY_OF_MONTH 5
        // with MONTH 2 gives "5/3/" followed by the year.
        return "${calendar.get(Calendar.DAY_OF_MONTH)}/" +
                "${calendar.get(Calendar.MONTH) + 1}/" +
                "${calendar.get(Calendar.YEAR)}"
    }

    // A new ad may only be loaded when the user is not premium and no ad is loading or loaded yet.
    private fun isAdAllowed(): Boolean {
        val isPremium = AppConfig.getInstance().isPremium()
        val cachedAd = CurrentAdHolder.currentAd
        val isCachedLoading = cachedAd?.status == AdStatus.AD_LOADING
        val isCachedLoaded = cachedAd?.isReady() ?: false

        val config = ClothesConfigHolder.getConfig().adsConfig
        // The provider is invoked on every check, so its current ad is read fresh each time.
        val liveAd = config.currentAdProvider?.invoke()
        val isLiveLoaded = liveAd?.isReady() ?: false
        val isLiveLoading = liveAd?.status == AdStatus.AD_LOADING

        // Example: non-premium, held ad null, live ad loading → false, so no second load starts.
        return !isPremium && !isCachedLoading && !isCachedLoaded && !isLiveLoaded && !isLiveLoading
    }

    /**
     * The fallback unit is tried only when reloadOnClose is true, which showAdIfEligible sets from
     * the low flag, and that retry goes through loadAd, which makes no further attempt.
     */
    private fun loadAdWithCallback(
        activity: Activity,
        adUnitId: String,
        fallBackAdUnitId: String,
        reloadOnClose: Boolean
    ) {
        val weakActivity = WeakReference(activity)
        // Listeners see the loading state before the load request is made.
        ClothesConfigHolder.getConfig().adsConfig.adStatusListener(AdInfo(AdStatus.AD_LOADING))

        // The returned ad is kept in the holder so isAdAllowed and the loaded callback can read
        // its status.
        CurrentAdHolder.currentAd = (
            AdManager.getInstance().loadAd(
                activity,
                adUnitId,
                object : AdCallback() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        ClothesConfigHolder.getConfig().adsConfig.adStatusListener(CurrentAdHolder.currentAd!!)
                    }

                    override fun onAdFailedToLoad(error: AdError) {
                        super.onAdFailedToLoad(error)
                        ClothesConfigHolder.getConfig().adsConfig.adStatusListener(null)
                        if (reloadOnClose) {
                            weakActivity.get()?.let {
                                // The weak reference lets the retry be skipped if the activity is
                                // gone by the time loading fails.
                                loadAd(it, fallBackAdUnitId)
                            }
                        }
                    }
                }
            )
        )
    }

    /**
     * A single attempt with no fallback; on failure the holder is cleared so a later isAdAllowed
     * check permits a new load.
     */
    private fun loadAd(activity: Activity, adUnitId: String) {
        ClothesConfigHolder.getConfig().adsConfig.adStatusListener(AdInfo(AdStatus.AD_LOADING))
        CurrentAdHolder.currentAd = (
            AdManager.getInstance().loadAd(
                activity,
                adUnitId,
                object : AdCallback() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        ClothesConfigHolder.getConfig().adsConfig.adStatusListener(CurrentAdHolder.currentAd!!)
                    }

                    override fun onAdFailedToLoad(error: AdError) {
                        super.onAdFailedToLoad(error)
                        CurrentAdHolder.currentAd = null
                        ClothesConfigHolder.getConfig().adsConfig.adStatusListener(null)
                    }
                }
            )
        )
    }

    /**
     * Example: high false, low true → fallback unit loaded directly; high true, low false →
     * primary unit with no retry; both false → nothing.
     */
    private fun showAdIfEligible(
        activity: Activity,
        adUnitId: String,
        fallBackAdUnitId: String,
        isBuyNeedHigh: Boolean,
        isBuyNeedLow: Boolean
    ) {
        if (!isAdAllowed()) return

        if (!isBuyNeedHigh && !isBuyNeedLow) return

        if (isBuyNeedHigh) {
            loadAdWithCallback(activity, adUnitId, fallBackAdUnitId, isBuyNeedLow)
        } else {
            loadAd(activity, fallBackAdUnitId)
        }
    }

    /**
     * Premium users get only onNextAction; onAdClosed is not called, so no reload is scheduled.
     */
    private fun runAdOrAction(activity: Activity, onNextAction: () -> Unit, onAdClosed: () -> Unit) {
        if (AppConfig.getInstance().isPremium()) {
            onNextAction()
        } else {
            val weakActivity = WeakReference(activity)
            val config = ClothesConfigHolder.getConfig().adsConfig
            // Prefer a loaded ad from the provider, otherwise fall back to the held one.
            val liveAd = config.currentAdProvider?.invoke()?.takeIf { it.isReady() }
            // A ready live ad wins; otherwise the held ad is used, which may itself not be ready.
            val adToShow = liveAd ?: CurrentAdHolder.currentAd

            if (adToShow != null && adToShow.isReady()) {
                AdManager.getInstance().showAd(activity, adToShow, false, object : AdCallback() {

                    override fun onAdFailedToShow(error: AdError) {
                        super.onAdFailedToShow(error)
                        // The holder is cleared only when the shown ad is the held one, so showing
                        // a live ad leaves a held ad in place.
                        if (adToShow == CurrentAdHolder.currentAd) {
                            CurrentAdHolder.currentAd = null
                        }
                        ClothesConfigHolder.getConfig().adsConfig.adStatusListener(null)
                        // The next action runs before the reload, and the reload is skipped if the
                        // activity has been collected.
                        onNextAction()
                        if (weakActivity.get() != null) {
                            onAdClosed()
                        }
                    }

                    override fun onAdDismissed() {
                        super.onAdDismissed()
                        if (adToShow == CurrentAdHolder.currentAd) {
                            CurrentAdHolder.currentAd = null
                        }
                        ClothesConfigHolder.getConfig().adsConfig.adStatusListener(null)
                        onNextAction()
                        if (weakActivity.get() != null) {
                            onAdClosed()
                        }
                    }
                })
            } else {
                // With nothing ready, an in-flight load is kept; anything else is dropped so
                // isAdAllowed can allow a fresh load.
                if (CurrentAdHolder.currentAd?.status != AdStatus.AD_LOADING) {
                    CurrentAdHolder.currentAd = null
                }
                onNextAction()
                // Runs unconditionally here, and showAdIfEligible inside it still applies the
                // isAdAllowed and flag checks.
                onAdClosed()
            }
        }
    }
}
