/*
 * Drives a photo-restore screen: it keeps screen state in a SavedStateHandle, loads the original
 * and restored bitmaps with Glide, runs the restore request and decides which banner, interstitial
 * or reward ad to use. Every change to RestoreUiState goes through updateUiState, which writes the
 * "ui_state" key that uiState observes, so the flow emits each change. generateRestoredImage sets
 * Processing, calls RestoreService, and on success or failure updates the status, error counter,
 * report flag and ad counters. Its finally block always reports the outcome to
 * RestoreFlowCallbacks. One-shot UI signals go out through the events channel rather than the
 * state.
 */
package app.restore

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.BannerAd
import ads.BannerAdHelper
import ads.PriceTierBannerAd
import adsdk.AdCallback
import admodel.AdError as AdError2
import app.analytics5.Analytics
import app.analytics5.EventTimer as TimeTracker
import billing.AppConfig
import app.contract.IndexedItem
import commondata.CommonData as RewardAdUtils
import restore.RestoreFlowCallbacks
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.restore.network.RestoreService
import result.ApiResult
import storage.Storage as RestorePrefs
import com.bumptech.glide.Glide
import di.DiContainer
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class  RestoreViewModel(
    private val aiServiceRepository: RestoreService,
    private val savedStateHandle: SavedStateHandle,
    private val pref: RestorePrefs,
    private val uiConfig: IndexedItem,
    private val actionConfig: RestoreFlowCallbacks,
    private val rewardAdUtils: RewardAdUtils,
) : ViewModel() {


    /**
     * If the bundle has no origin path, the path is empty and loadBitmapWithGlide returns null for
     * it.
     */
    private val initialState = RestoreUiState(
        originPath = savedStateHandle.get<String>("KEY_BUNDLE_PATH_IMAGE_ORIGIN") ?: "",
    )
    /**
     * This flow emits whatever is stored under "ui_state", so it only stays current if writes go
     * to that same key.
     */
    private val _ui = savedStateHandle.getStateFlow(
        "ui_state",
        initialState
    )
    val uiState: StateFlow<RestoreUiState> get() = _ui
    /**
     * A default Channel hands each event to a single collector, and send suspends until that
     * collector takes it, which is why callers send from a coroutine.
     */
    private val _events = Channel<UiEvent>()
    val events: Flow<UiEvent> = _events.receiveAsFlow()
    /**
     * The bitmaps live only in memory and are not written to savedStateHandle, unlike the UI state
     * and report flag.
     */
    private var _originBitmap = MutableStateFlow<Bitmap?>(null)
    val originBitmap: StateFlow<Bitmap?> get() = _originBitmap
    private var _resultBitmap = MutableStateFlow<Bitmap?>(null)
    val resultBitmap: StateFlow<Bitmap?> get() = _resultBitmap
    private val _reportScreen = MutableStateFlow(
        savedStateHandle.get<Boolean>("report_screen") == true
    )
    val reportScreen: StateFlow<Boolean> get() = _reportScreen

    /**
     * The original image loads as soon as the ViewModel is built, using the context from
     * DiContainer rather than one passed in by a screen.
     */
    init {
        loadOriginBitmap(DiContainer.appContext)
        rewardAdUtils.prepare()
    }

    private fun updateUiState(
        transform: RestoreUiState.() -> RestoreUiState,
    ) {
        // Reads the stored state instead of uiState.value and falls back to initialState before
        // anything has been written.
        val state = savedStateHandle.get<RestoreUiState>("ui_state") ?: initialState
        savedStateHandle["ui_state"] = state.transform()
    }

    private fun setStatus(status: ProcessState) {
        updateUiState { copy(status = status) }
    }

    fun setReportScreen(value: Boolean) {
        _reportScreen.value = value
        // Mirrors the flag into the handle so a rebuilt ViewModel starts from it.
        savedStateHandle["report_screen"] = value
    }

    /**
     * Uses the resultPath present at call time, so call it after a successful generation; before
     * that the path is empty and the bitmap becomes null.
     */
    fun loadResultBitmap(context: Context) {
        viewModelScope.launch {
            val bitmap = loadBitmapWithGlide(context, uiState.value.resultPath)
            setResultBitmap(bitmap)
        }
    }

    fun loadOriginBitmap(context: Context) {
        viewModelScope.launch {
            val bitmap = loadBitmapWithGlide(context, uiState.value.originPath)
            setOriginBitmap(bitmap)
        }

    }

    fun setResultBitmap(bitmap: Bitmap?) {
        _resultBitmap.value = bitmap
    }

    fun setOriginBitmap(bitmap: Bitmap?) {
        _originBitmap.value = bitmap
    }

    /**
     * The counter is bumped first and then read back, so with uiConfig.index = 2 the first and
     * second retries show the banner and the third does not.
     */
    fun onRetryClicked() {
        updateUiState { copy(err_cnt = err_cnt + 1) }
        if (uiState.value.err_cnt <= uiConfig.index) {
            showErrorBannerTemporary()
        }
    }

    fun showErrorBannerTemporary() {
        viewModelScope.launch {
            _events.send(UiEvent.ShowErrorBanner)
        }
    }

    fun clearCache() {
        actionConfig.clearCache()
    }

    fun generateRestoredImage(
        weakActivity: WeakReference<Activity>,
        onComplete: (Boolean) -> Unit
    ) {
        Analytics.logEvent(
            eventName = "generate",
            "feature_name" to "restore",
            "sdk_version" to (DiContainer.commonConfig as config.RestoreCommonConfig).getSdkVersion(),
            "option" to "",
            "style" to "restore",
            "time_to_action" to TimeTracker.getOrCreate().elapsedSince("generate")
        )
        // The ApiResult.Error branch and the catch block set this. The finally block reports "failed" only when
        // it is non-empty.
        var errorDetails = ""
        // errorDetails stays empty only on the ApiSuccess path, which makes the finally report
        // "success" there and "failed" on every error branch.
        viewModelScope.launch {
            try {
                setStatus(ProcessState.Processing)
                when (val it =
                    aiServiceRepository.genRestoreAi(uiState.value.originPath)) {
                    is ApiResult.ApiSuccess -> {
                        val path = it.data
                        updateUiState {
                            copy(
                                status = ProcessState.Success,
                                resultPath = path?.absolutePath ?: "",
                                isShowAnimationError = false
                            )
                        }
                        setReportScreen(false)
                        // The interstitial fires only when the incremented count equals maxCount -
                        // 1 exactly, e.g. maxCount 5 shows it as shownCount goes from 3 to 4.
                        pref.shownCount++
                        if (pref.shownCount == pref.maxCount - 1) {
                            showInterstitialAd(weakActivity)
                        }
                        onComplete(true)
                    }

                    is ApiResult.ApiError -> {
                        // A network failure shows the banner directly without touching err_cnt,
                        // while a server failure goes through onRetryClicked, which counts it and
                        // shows the banner only up to uiConfig.index.
                        val reason = isNetworkError(it.error)
                        if (!reason) {
                            errorDetails = "server_not_responding"
                            onRetryClicked()
                        } else {
                            errorDetails = "no_internet_connection"
                            showErrorBannerTemporary()
                        }
                        // The second value is 100 for network failures and null otherwise.
                        setStatus(
                            ProcessState.Error(
                                it.error.message ?: "Unknown error",
                                if (reason) 100 else null
                            )
                        )
                        onComplete(false)
                    }
                }
            } catch (e: Exception) {
                // Unlike the ApiError branch, every thrown exception goes through onRetryClicked
                // and increments err_cnt, even when it is a network failure.
                errorDetails = if (isNetworkError(e)) "no_internet_connection" else "server_not_responding"
                onRetryClicked()
                setStatus(
                    ProcessState.Error(
                        e.message ?: "Unknown error",
                        if (isNetworkError(e)) 100 else null
                    )
                )
                onComplete(false)
            } finally {
                val status = if (errorDetails.isEmpty()) "success" else "failed"
                actionConfig.onRestoreResult(
                    status,
                    errorDetails,
                    TimeTracker.getOrCreate().elapsedSince("generate_result")
                )
            }
        }
    }

    fun resetToIdle() {
        updateUiState { copy(status = ProcessState.Success) }
    }

    fun cancelGeneration() {
        actionConfig.onRestoreCancel()
        setStatus(ProcessState.Idle)
    }

    fun setErrorState() {
        updateUiState { copy(isShowAnimationError = true) }
    }

    /**
     * True for an IOException, an IOException cause, or a message containing "network" in any
     * letter case; null input gives false.
     */
    private fun isNetworkError(e: Throwable?): Boolean {
        return e is IOException
                || e?.cause is IOException
                || e?.message?.contains("network", true) == true
    }

    /**
     * Tạo BannerAd theo AppConfig và state
     */
    private fun createAdConfig(): BannerAd? {
        // Premium users get no banner config. Otherwise the two pref flags choose the ad: both on
        // gives a PriceTierBannerAd with appId and region, one on gives a BannerAd with appId or
        // region, and both off gives null.
        val isPremium = AppConfig.getInstance().isPremium()
        if (isPremium) return null
        return when {
            pref.isInterstitialEnabled && pref.isBannerEnabled -> PriceTierBannerAd(
                DiContainer.adsConfig.appId,
                DiContainer.adsConfig.region,
                true,
                true
            )

            pref.isInterstitialEnabled && !pref.isBannerEnabled -> BannerAd(
                DiContainer.adsConfig.appId,
                true,
                true
            )

            !pref.isInterstitialEnabled && pref.isBannerEnabled -> BannerAd(
                DiContainer.adsConfig.region,
                true,
                true
            )

            else -> null
        }
    }

    /**
     * Lấy helper quảng cáo
     */
    fun createBannerAd(activity: ComponentActivity): BannerAdHelper? {
        // A null config marks is_ad false at once so the screen does not wait for an ad.
        val ad = createAdConfig()
        if (ad == null) {
            updateUiState { copy(is_ad = false) }
            return null
        }

        return BannerAdHelper(activity, activity, ad).apply {
            // The callbacks keep is_ad in step with the real ad: a load or show failure sets
            // false, a shown ad sets true.
            setAdCallback(object : AdCallback() {
                override fun onAdFailedToLoad(error: AdError2) {
                    super.onAdFailedToLoad(error)
                    updateUiState { copy(is_ad = false) }
                }

                override fun onAdFailedToShow(error: AdError2) {
                    super.onAdFailedToShow(error)
                    updateUiState { copy(is_ad = false) }
                }

                override fun onAdShown() {
                    super.onAdShown()
                    updateUiState { copy(is_ad = true) }
                }
            })
        }
    }

    /**
     * Returns true when shownCount is still below maxCount, when native and rewarded ads are both
     * off, or when the user is premium. For example, maxCount 3, shownCount 3 and native on gives
     * false for a non-premium user.
     */
    fun shouldShowAd() =
        (pref.shownCount < pref.maxCount || (!pref.isNativeEnabled && !pref.isRewardedEnabled)) || AppConfig.getInstance().isPremium()

    fun showRewardAd(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        rewardAdUtils.showRewardAd(weakActivity, onNextAction)
    }

    fun showInterstitialAd(weakActivity: WeakReference<Activity>) {
        rewardAdUtils.showInterstitial(weakActivity)
    }

    /**
     * Returns null for an empty path, a missing file or any load error.
     */
    suspend fun loadBitmapWithGlide(context: Context, path: String): Bitmap? {
        if (path.isEmpty()) return null

        return withContext(Dispatchers.IO) {
            try {
                val file = File(path)
                if (!file.exists()) return@withContext null

                // submit().get() blocks until Glide finishes, which is why the load runs on
                // Dispatchers.IO.
                Glide.with(context)
                    .asBitmap()
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .submit()
                    .get()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    companion object
}
