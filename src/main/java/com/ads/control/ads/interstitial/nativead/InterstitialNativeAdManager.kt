/*
 * Keeps per-key native ad request configs and show callbacks in a singleton, and hands loading and
 * loaded-ad lookups to the holders kept by NativeAdRepository. loadAd stores the config, starts a
 * load and attaches a one-time AdLoadListener to the key's holder, which reports a NativeAdPayload
 * or a failure to the caller. showAd needs the config that loadAd stored under the payload's key:
 * if that config is missing or disabled, or the app is purchased, it calls onAdNotShown instead of
 * launching InterstitialNativeAdActivity. So loadAd must run for a key before showAd can show that
 * key's ad.
 */
package com.ads.control.ads.interstitial.nativead

import adsdk.AdCallback
import nativead.AdRequestBuilder
import admodel.AdError
import adpayload.NativeAdPayload
import android.app.Activity
import android.util.Log
import billing.AppConfig
import app.nativeads.NativeAdHolder
import app.nativeads.NativeAdRepository

object InterstitialNativeAdManager {

    /**
     * Mapping of keys to their configurations
     */
    private val nativeAdConfigs: MutableMap<String, AdRequestBuilder> = LinkedHashMap()
    /**
     * Callbacks by ad key, written by setCallback, where null removes the entry, and read by
     * getCallback.
     */
    private val callbacks: MutableMap<String, AdCallback> = LinkedHashMap<String, AdCallback>()

    fun getCallback(key: String): AdCallback? {
        return callbacks[key]
    }

    fun getNativeAdConfig(key: String): AdRequestBuilder? {
        return nativeAdConfigs[key]
    }

    /**
     * Gives null if the key has no holder or its holder has no loaded ad yet.
     */
    fun nativeAd(key: String): NativeAdPayload? {
        val holder = NativeAdRepository.getInstance().getHolder(key)
        val loaded = holder?.loaded
        return if (loaded != null) NativeAdPayload(key, loaded) else null
    }

    fun hasNativeAds(key: String): Boolean {
        val holder = NativeAdRepository.getInstance().getHolder(key)
        // Tests the holder's listener list, not whether an ad has loaded; a null list gives false.
        return holder != null && holder.listeners?.isEmpty() == false
    }

    fun isAdLoaded(key: String): Boolean {
        val holder = NativeAdRepository.getInstance().getHolder(key)
        return holder?.isLoaded == true
    }

    /**
     * Loads a native ad with the given parameters.
     *
     * @param activity          The activity where the ad will be loaded.
     * @param key          Unique key to identify the ad.
     * @param nativeAdConfig    The configuration for the native ad.
     * @param nativeAdCallback  Callback to handle ad loading results.
     */
    fun loadAd(
        activity: Activity,
        key: String,
        nativeAdConfig: AdRequestBuilder,
        nativeAdCallback: NativeAdLoadCallback
    ) {
        // This check runs before the config is stored, so a skipped load leaves any earlier config
        // for the key in place.
        if (AppConfig.getInstance().isPurchased() || !nativeAdConfig.isEnabled) {
            Log.d("InterstitialNativeAd", "Ad loading is skipped because user has purchased the app or ads are disabled")
            nativeAdCallback.onAdFailedToLoad()
            return
        }

        // Replaces any earlier config for this key; showAd looks it up here by payload key.
        nativeAdConfigs.put(key, nativeAdConfig)

        val nativeAdRepository = NativeAdRepository.getInstance()
        nativeAdRepository.load(
            key,
            activity,
            nativeAdConfig,
            1,
        )

        // The listener is attached after load is called; if the repository has no holder for the
        // key, nativeAdCallback is never called.
        val nativeAd: NativeAdHolder? = nativeAdRepository.getHolder(key)
        nativeAd?.addListener(AdLoadListener(nativeAd, nativeAdCallback, key))
    }

    fun setCallback(key: String, callback: AdCallback?) {
        if (callback == null) {
            callbacks.remove(key)
        } else {
            this.callbacks.put(key, callback)
        }
    }

    fun showAd(
        activity: Activity,
        nativeAd: NativeAdPayload?,
        activityClass: Class<out InterstitialNativeAdActivity?>?,
        callback: AdCallback
    ) {
        if(nativeAd == null || AppConfig.getInstance().isPurchased()) {
            callback.onAdNotShown();
            return
        }

        val adRequestBuilder = nativeAdConfigs[nativeAd.key]
        if(adRequestBuilder == null || !adRequestBuilder.isEnabled) {
            callback.onAdNotShown();
            return
        }

        InterstitialNativeAdActivity.Companion.launch(
            activity, activityClass, nativeAd.key, callback
        )
    }

    /**
     * Interface for callback methods when ad loading succeeds or fails.
     */
    interface NativeAdLoadCallback {
        fun onAdLoaded(payload: NativeAdPayload)
        fun onAdFailedToLoad()
    }

    /**
     * Passes one load result to the caller and then removes itself from the holder, so each loadAd
     * call reports at most once.
     */
    private class AdLoadListener(
        private val nativeAd: NativeAdHolder,
        private val callback: NativeAdLoadCallback,
        private val key: String
    ) : AdCallback() {

        override fun onAdFailedToLoad(error: AdError?) {
            super.onAdFailedToLoad(error)
            callback.onAdFailedToLoad()
            nativeAd.removeListener(this@AdLoadListener)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            // A loaded event with no loaded ad on the holder is reported as a failure.
            nativeAd.loaded?.run {
                callback.onAdLoaded(NativeAdPayload(key, this))
            } ?: run {
                callback.onAdFailedToLoad()
            }
            nativeAd.removeListener(this@AdLoadListener)
        }
    }
}
