/*
 * Shares an edited image and decides which banner ad to show beside it. At construction it stores
 * the image path in saved state, then resolves it to a Uri on the IO dispatcher, publishes it in
 * uiState and builds a ShareLauncher. Share events send the chosen target and activity to that
 * launcher. Banner setup reads premium status and two preference flags, and ad callbacks switch
 * isCanShowBanner in the same state flow.
 */
package com.elrino.beauty_full.internal.ui.activity.share

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.BannerAd
import ads.BannerAdHelper
import ads.PriceTierBannerAd
import app.ads.store.ImagePrefs
import app.media.store.MediaStoreHelper
import app.share.ShareLauncher
import app.share2.ShareModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adsdk.AdCallback
import config.AiGenerateService
import config.AppInfo
import prefs.AppPrefs
import admodel.AdError
import billing.AppConfig

class ShareViewModel(
    commonConfig: AppInfo,
    private val savedStateHandle: SavedStateHandle,
    private val mediaStoreHelper: MediaStoreHelper,
    private val torveTixConfig: AiGenerateService,
    private val pref: AppPrefs
) : ViewModel() {
    /**
     * Single source of UI state; every update goes through update with copy, so each change
     * touches only the fields it names.
     */
    private val _uiState = MutableStateFlow(ShareModel())
    val uiState = _uiState.asStateFlow()

    /**
     * Stays null until handleImage's coroutine resolves the image, so share events that arrive
     * earlier do nothing.
     */
    private var shareHandler: ShareLauncher? = null


    /**
     * Reads the path that init stored and asks MediaStoreHelper for its Uri off the main thread;
     * returns null when the key is absent.
     */
    private suspend fun getImage(): Uri? {
        return withContext(Dispatchers.IO) {
            savedStateHandle.get<String>("key_image_path")?.let {
                mediaStoreHelper.getUriForImage(it)
            }
        }
    }

    private fun handleImage() {
        viewModelScope.launch {
            // When no Uri is found the coroutine ends here, leaving imageShare and shareHandler
            // untouched.
            val imageUri = getImage() ?: return@launch
            _uiState.update { it.copy(imageShare = imageUri) }
            shareHandler = ShareLauncher.Builder().setImageUri(imageUri).build()
        }
    }

    /**
     * Returns null for premium users or when neither flag is set.
     */
    fun createShareConfig(): BannerAd? {
        if (AppConfig.getInstance().isPremium()) {
            return null
        }
        // Both flags set gives a price-tier banner with both ad units; exactly one set gives a
        // plain banner for that unit. For example, isShareABanner true and isShareABannerHigh
        // false yields the all-price unit.
        return if (pref.isShareABanner && pref.isShareABannerHigh) {
            PriceTierBannerAd(
                adUnitIdAllPrice = torveTixConfig.getAllPriceAdUnit(),
                adUnitIdHighFloor = torveTixConfig.getHighFloorAdUnit(),
                allPriceRefreshEnabled = true,
                highFloorCloseable = true
            )
        } else if (pref.isShareABanner) {
            BannerAd(idAds = torveTixConfig.getAllPriceAdUnit(), refreshEnabled = true, closeable = true)
        } else if (pref.isShareABannerHigh) {
            BannerAd(idAds = torveTixConfig.getHighFloorAdUnit(), refreshEnabled = true, closeable = true)
        } else {
            null
        }
    }

    /**
     * Throws IllegalArgumentException when the key is missing from saved state.
     */
    fun getImagePath() =
        savedStateHandle.get<String>("key_image_path")
            ?: throw IllegalArgumentException("need pass image uri or path")


    fun handleEvent(event: ShareEvent) {
        when (event) {
            is ShareEvent.ShareImage -> {
                // The target is set before sharing so the launch uses the type from this event.
                shareHandler?.setTarget(event.type)
                // Sharing happens only if the reference still holds an activity.
                event.activity.get()?.let {
                    shareHandler?.share(it)
                }
            }
        }
    }

    /**
     * Returns null and hides the banner when createShareConfig gives no config.
     */
    fun createPresenter(activity: ComponentActivity): BannerAdHelper? {
        val shareConfig = createShareConfig()
        return if (shareConfig != null) {
            BannerAdHelper(activity, activity, shareConfig).apply {
                // Each callback records whether the banner loaded, so the UI can show or hide its
                // slot.
                setAdCallback(object : AdCallback() {
                    override fun onAdFailedToLoad(adError: AdError) {
                        super.onAdFailedToLoad(adError)
                        _uiState.update {
                            it.copy(
                                isCanShowBanner = false
                            )
                        }
                    }

                    override fun onAdFailedToShow(adError: AdError) {
                        super.onAdFailedToShow(adError)
                        _uiState.update {
                            it.copy(
                                isCanShowBanner = false
                            )
                        }
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        _uiState.update {
                            it.copy(
                                isCanShowBanner = true
                            )
                        }
                    }
                })
            }
        } else {
            _uiState.update {
                it.copy(
                    isCanShowBanner = false
                )
            }
            null
        }
    }


    init {
        // Prefer the current image, falling back to the original one when it is empty.
        ImagePrefs.let {
            // Written before handleImage runs, because getImage and getImagePath both read this
            // key.
            savedStateHandle["key_image_path"] =
                it.currentImage.ifEmpty { it.originalImage }
        }
        handleImage()
    }


    companion object
}
