/*
 * Keeps the photo-picking screen's feature, category and style selection in a SavedStateHandle,
 * and builds the native ad configuration for that screen. Each getAdsConfig call returns a new
 * config whose init starts a coroutine in viewModelScope. That coroutine looks up the ad request
 * cached under "key_native_select_photo" and emits an already-loaded ad at once, or else maps the
 * repository's load events to NativeAdLoadState values. Every config exposes the same flow, and
 * reset clears the cache entry under that key.
 */
package com.elrino.artimindchatbox.classes.pickphoto

import app.ads.nativead.NativeAdEvent
import app.ads.nativead.NativeAdRepository
import nativead.NativeAdRepository as NativeAdManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.ads.control.helper.adnative.params.NativeAdLoadState
import photopicker.config.NativeAdsConfig
import app.di3.ServiceLocator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.resources2.LayoutIds

internal class PickPhotoViewModel(
    private val saveStateHandler: SavedStateHandle
) : ViewModel() {
    /**
     * Each of these three properties reads back an empty string when the key was never set, never
     * null.
     */
    var openFeature: String
        get() = saveStateHandler.get<String>("KEY_OPEN_FEATURE") ?: ""
        set(value) {
            saveStateHandler["KEY_OPEN_FEATURE"] = value
        }

    var categoryId: String
        get() = saveStateHandler.get<String>("KEY_ID_CATEGORY") ?: ""
        set(value) {
            saveStateHandler["KEY_ID_CATEGORY"] = value
        }

    var styleId: String
        get() = saveStateHandler.get<String>("KEY_ID_STYLE") ?: ""
        set(value) {
            saveStateHandler["KEY_ID_STYLE"] = value
        }

    /**
     * With replay = 1, a collector that subscribes after an emit still gets the latest state.
     */
    private val nativeAdsFlow = MutableSharedFlow<NativeAdLoadState>(replay = 1)

    fun getAdsConfig(): NativeAdsConfig {
        return object : NativeAdsConfig {
            init {
                viewModelScope.launch {
                    // If no request is cached under this key, nothing is emitted and the flow
                    // stays empty.
                    val adRequest = NativeAdManager.adCacheView["key_native_select_photo"] ?: return@launch
                    // 1️⃣ Nếu ad đã load sẵn trong cache thì emit ngay
                    val ad = NativeAdRepository.instance.getLoaded(adRequest)
                    if (ad != null) {
                        nativeAdsFlow.tryEmit(NativeAdLoadState.Loaded(ad))
                        return@launch
                    }

                    // 2️⃣ Observe các event load ad
                    val flow = NativeAdRepository.instance.observe(adRequest) ?: return@launch
                    // Collecting runs until viewModelScope is cancelled, and each getAdsConfig
                    // call starts one more collector that feeds this same flow.
                    flow.collect { event ->
                        when (event) {
                            is NativeAdEvent.NativeAdLoaded -> {

                                // 🔑 LẤY AD THẬT TỪ CACHE
                                val loadedAd = NativeAdRepository.instance.getLoaded(adRequest)

                                // The ad is read again from the repository rather than taken from
                                // the event, and Empty is emitted if it is not there.
                                if (loadedAd != null) {
                                    nativeAdsFlow.emit(
                                        NativeAdLoadState.Loaded(loadedAd)
                                    )
                                } else {
                                    // fallback an toàn
                                    nativeAdsFlow.emit(NativeAdLoadState.Empty)
                                }
                            }

                            is NativeAdEvent.NativeAdFailed -> {
                                // load lỗi
                                nativeAdsFlow.emit(NativeAdLoadState.Failed)
                            }

                            else -> {
                                // Every event that is neither loaded nor failed is reported as
                                // Loading.
                                nativeAdsFlow.emit(NativeAdLoadState.Loading)
                            }
                        }
                    }
                }

            }

            /**
             * The normal flag wins over the high flag, and the id is empty when both are off.
             */
            private val adUnitId: String =
                if (ServiceLocator.appConfig.getShowBeautySlpANative()) {
                    "ca-app-pub-0000000000000000/1111111111"
                } else if (ServiceLocator.appConfig.getShowBeautySlpANativeHigh()) {
                    "ca-app-pub-0000000000000000/2222222222"
                } else ""

            /**
             * Only the high flag on gives the high unit and true. Both flags on give the normal
             * unit and true, and the fallback below is also set.
             */
            override val adUnitConfig: Pair<String, Boolean> =
                adUnitId to (ServiceLocator.appConfig.getShowBeautySlpANativeHigh() || ServiceLocator.appConfig.getShowBeautySlpANative())
            override val adCount: Int = LayoutIds.nativeAdLayout
            override val adRefreshInterval: Int = LayoutIds.nativeAdShimmerLayout
            /**
             * The fallback exists only when both flags are on, so it never duplicates a primary
             * that already uses the high unit.
             */
            override val fallbackAdUnitConfig: Pair<String, Boolean>? =
                if (ServiceLocator.appConfig.getShowBeautySlpANativeHigh() &&
                    ServiceLocator.appConfig.getShowBeautySlpANative()
                ) {
                    "ca-app-pub-0000000000000000/2222222222" to true
                } else {
                    null
                }
            override val nativeAds: SharedFlow<NativeAdLoadState> = nativeAdsFlow.asSharedFlow()

            override fun reset() {
                NativeAdManager.removeNativeAd("key_native_select_photo")
            }
        }
    }

    companion object {
        /**
         * Builds the ViewModel with a SavedStateHandle taken from the creation extras, so the
         * three selection values come back after recreation.
         */
        val factory: ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    PickPhotoViewModel(createSavedStateHandle())
                }
            }
    }
}
