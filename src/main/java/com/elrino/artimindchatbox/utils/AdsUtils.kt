package com.elrino.artimindchatbox.utils

import admanager.NativeAdManager
import admodel.AdError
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
}
