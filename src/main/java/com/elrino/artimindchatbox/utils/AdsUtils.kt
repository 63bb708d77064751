package com.elrino.artimindchatbox.utils

import admanager.NativeAdManager
import admodel.AdContent
import admodel.AdError
import admodel.AdInfo
import admodel.NativeAd
import adsdk.AdCallback
import adsdk.AdManager
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.billing.PremiumGate
import app.resources2.LayoutIds
import nativead.AdRequestBuilder

/**
 * The native ads of the three onboarding pages: each page observes its LiveData, which holds the
 * loaded ad with its unit id, or null when the load failed.
 */
object AdsUtils {
    private const val NATIVE_ONBOARDING_ID = "ca-app-pub-0000000000000000/0000000000"
    private const val INTER_SYNEVAN_IN_ID = "ca-app-pub-0000000000000000/0000000000"
    private const val INTER_GENERATED_T2M_ID = "ca-app-pub-0000000000000000/0000000000"
    private const val REWARD_GENERATE_ID = "ca-app-pub-0000000000000000/0000000000"

    /** The generate screen's reward ad, loaded ahead of its show. */
    private var rewardGenerate: AdInfo? = null

    /** The text-to-image interstitial, loaded ahead of its show. */
    private var interGeneratedT2M: AdContent? = null

    val instance: AdsUtils get() = this

    val nativeAdPage1LiveData = MutableLiveData<Pair<NativeAd?, String?>?>()
    val nativeAdPage2LiveData = MutableLiveData<Pair<NativeAd?, String?>?>()
    val nativeAdPage3LiveData = MutableLiveData<Pair<NativeAd?, String?>?>()

    fun loadNativePage1(activity: Activity) =
        loadNative(nativeAdPage1LiveData, AppPreferences.getInstance().getEvmeTix1())

    fun loadNativePage2(activity: Activity) =
        loadNative(nativeAdPage2LiveData, AppPreferences.getInstance().getEvmeTix2())

    fun loadNativePage3(activity: Activity) =
        loadNative(nativeAdPage3LiveData, AppPreferences.getInstance().getEvmeTix3())

    fun loadAllAds(activity: Activity) {
        loadNativePage1(activity)
        loadNativePage2(activity)
        loadNativePage3(activity)
    }

    private fun loadNative(target: MutableLiveData<Pair<NativeAd?, String?>?>, enabled: Boolean) {
        // Premium users and pages whose ad is switched off get no ad.
        if (!enabled || PremiumGate.getInstance().isPremium) {
            target.postValue(null)
            return
        }
        val request = AdRequestBuilder(NATIVE_ONBOARDING_ID, true, false, LayoutIds.nativeAdOb)
        NativeAdManager.instance.loadAd(request, object : AdCallback() {
            override fun onNativeAdLoaded(ad: NativeAd) {
                target.postValue(Pair(ad, NATIVE_ONBOARDING_ID))
            }

            override fun onAdFailedToLoad(error: AdError?) {
                target.postValue(null)
            }
        })
    }

    /** The expand result's interstitial of the India flow, loaded ahead of its show; premium users get none. */
    fun loadInterSyneVanIn(activity: Activity) {
        if (PremiumGate.getInstance().isPremium) return
        AdManager.getInstance().loadInterstitialAd(activity, INTER_SYNEVAN_IN_ID, object : AdCallback() {})
    }
    /** The text-to-image interstitial, loaded ahead of its show; premium users get none. */
    fun loadInterGeneratedT2M(activity: Activity) {
        if (PremiumGate.getInstance().isPremium) return
        AdManager.getInstance().loadInterstitialAd(activity, INTER_GENERATED_T2M_ID, object : AdCallback() {
            override fun onAdLoaded(ad: AdContent) {
                interGeneratedT2M = ad
            }
        })
    }

    /** Shows the text-to-image interstitial, then runs [next] once it is closed or could not show. */
    fun showInterstitialOrNext(activity: Activity, next: () -> Unit) {
        if (PremiumGate.getInstance().isPremium) return next()
        AdManager.getInstance().showInterstitialAd(activity, interGeneratedT2M, object : AdCallback() {
            override fun onNextAction() = next()
        })
    }

    /** Loads the generate screen's reward ad for free users while reward generation is on. */
    fun loadRewardIfNeeded(activity: Activity) {
        if (PremiumGate.getInstance().isPremium || !AppPreferences.getInstance().getRewardGen()) return
        rewardGenerate = AdManager.getInstance().loadRewardAd(activity, REWARD_GENERATE_ID, object : AdCallback() {})
    }

    /** Whether generation starts at once while the reward ad plays (remote config reward_interstitial_generate). */
    fun isRewardStepAllowed(): Boolean = AppPreferences.getInstance().getRewardInterstitialGenerate()

    /** Shows the reward ad: [onFinishAction] when it was watched, [onDismissAction] when it closed or could not show. */
    fun showRewardOrNext(activity: Activity, onFinishAction: () -> Unit, onDismissAction: () -> Unit) {
        AdManager.getInstance().showRewardAd(activity, rewardGenerate, true, object : AdCallback() {
            override fun onAdFinished() = onFinishAction()
            override fun onNextAction() = onDismissAction()
        })
    }
}
