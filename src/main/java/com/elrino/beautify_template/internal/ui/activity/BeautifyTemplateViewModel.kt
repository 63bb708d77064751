/*
 * Backs a beautify-template screen: it keeps the screen's UI state under the "ui_state" key of the
 * SavedStateHandle, loads the original and generated images from file paths into bitmaps, runs a
 * generation through the repository and picks which banner or reward ad applies. Every state
 * change goes through updateUiState, which writes to the handle, and uiState reads it back from
 * there, adding the remote style list. A generation sets the style and the loading state, calls
 * the repository, and then either stores the output path or restores the last successful style.
 * loadResultBitmap reads the stored path, so it only finds a result after a successful generation
 * has written it.
 */
package com.elrino.beautify_template.internal.ui.activity

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics3.Analytics
import analytics3.EventTimer
import ads.BannerAd
import ads.BannerAdHelper
import ads.PriceTierBannerAd
import app.ads3.InterstitialAdManager
import adstate.AdStateStore
import app.beautify.prefs.BeautifyTemplatePrefs
import app.beautify2.BeautifyTemplateRepository
import app.bridge.AppBridge
import app.di6.DIContainer
import app.network3.CallResult
import app.style.model.UiStyleModel
import app.template.data.StyleRepo
import com.bumptech.glide.Glide
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import adsdk.AdCallback
import admodel.AdError
import config.AppConfig
import com.bumptech.glide.load.engine.DiskCacheStrategy

class BeautifyTemplateViewModel(
    private val beautifyTemplateRepository: BeautifyTemplateRepository,
    private val savedStateHandle: SavedStateHandle,
    private val pref: BeautifyTemplatePrefs,
    private val actionConfig: AppBridge,
    private val dataUiRepo: StyleRepo,
    private val adsConfig: AdStateStore,
    private val rewardAdUtils: InterstitialAdManager
) : ViewModel() {

    companion object

    /**
     * An absent origin-path key gives "", which loadBitmapWithGlide turns into a null bitmap
     * without touching the file system.
     */
    private val initialState = BeautifyTemplateUiState(
        imageOrigin = savedStateHandle.get<String>("KEY_BUNDLE_PATH_IMAGE_ORIGIN") ?: ""
    )

    /**
     * combine emits nothing until both the handle flow and the remote style flow have emitted, so
     * until then the value is initialState. After that, each emission from either side replaces
     * styleItems with the latest remote list. The stored state's own styleItems are always
     * overwritten. WhileSubscribed(3000) keeps the upstream running for three seconds after the
     * last collector leaves, and uiState.value follows the handle only while it runs.
     */
    val uiState: StateFlow<BeautifyTemplateUiState> =
        savedStateHandle.getStateFlow("ui_state", initialState)
            .combine(dataUiRepo.getDataStyleFromRemote()) { state, styles ->
                state.copy(styleItems = styles)
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(3000),
                initialState)

    // Style of the last successful generation, restored when a generation fails
    private var defaultStyle : UiStyleModel = UiStyleModel("", "None", "", "")

    /**
     * Set at the start of every generate call, before the "None" check, so it holds the last
     * requested style even when that request failed. It is a plain field, so it is not restored
     * from the handle.
     */
    private var selectedStyle: UiStyleModel = UiStyleModel("", "None", "", "")

    /**
     * A default Channel is a rendezvous channel, so send suspends until a collector takes the
     * value. receiveAsFlow delivers each event to a single collector, not to all of them.
     */
    private val _event = Channel<SealedAction>()

    val event: Flow<SealedAction> = _event.receiveAsFlow()

    private val _originalBitmap = MutableStateFlow<Bitmap?>(null)

    val originalBitmap: StateFlow<Bitmap?> = _originalBitmap

    private val _resultBitmap = MutableStateFlow<Bitmap?>(null)

    val resultBitmap: StateFlow<Bitmap?> = _resultBitmap

    /**
     * Restored from the handle and written back by setReportScreen, so it keeps its value when the
     * state is saved and restored.
     */
    private val _reportScreen = MutableStateFlow(savedStateHandle.get<Boolean>("report_screen") ?: false)

    val reportScreen: StateFlow<Boolean> = _reportScreen

    init {
        // The daily reset runs before any ad call from this ViewModel can reach rewardAdUtils.
        rewardAdUtils.checkDailyReset()
        // Loads with the application context from DIContainer, not an Activity.
        loadOriginBitmap(DIContainer.appContext)
    }

    // The UI state is persisted in the SavedStateHandle; uiState observes it from there
    private fun updateUiState(action: (BeautifyTemplateUiState) -> BeautifyTemplateUiState) {
        // This is a read-modify-write on the handle itself rather than on uiState.value, so
        // updates still build on the latest state when nothing is collecting uiState.
        val current = savedStateHandle.get<BeautifyTemplateUiState>("ui_state") ?: initialState
        savedStateHandle["ui_state"] = action(current)
    }

    /**
     * A null output file gives imageAfterGen "", which loadResultBitmap treats as no result. The
     * function also sets the state back to idle and clears the report click.
     */
    private fun withOutputPath(path: File?, state: BeautifyTemplateUiState) = state.copy(
        processState = ViewState.IdleState,
        imageAfterGen = path?.absolutePath ?: "",
        isReportClicked = false,
    )

    private fun withIncrementedRetry(state: BeautifyTemplateUiState) = state.copy(numGenFail = state.numGenFail + 1)

    private fun withGenerateState(viewState: ViewState, state: BeautifyTemplateUiState) = state.copy(processState = viewState)

    private fun withStyle(config: UiStyleModel, state: BeautifyTemplateUiState) = state.copy(currentStyleModel = config)

    private fun withLoading(state: BeautifyTemplateUiState) = state.copy(processState = ViewState.IdleState)

    private fun withReportDialog(state: BeautifyTemplateUiState) = state.copy(isReportClicked = true)

    private fun withEmptyResult(state: BeautifyTemplateUiState) = state.copy(processState = ViewState.IdleState, imageAfterGen = "")

    /**
     * Returns true for an IOException, for an exception whose cause is an IOException, or for a
     * message containing "network" in any case. For example, RuntimeException("Network
     * unreachable") gives true, and a null argument gives false.
     */
    private fun isNetworkError(e: Throwable?): Boolean {
        return e is IOException ||
                e?.cause is IOException ||
                e?.message?.contains("network", true) == true
    }

    fun setReportScreen(value: Boolean) {
        _reportScreen.value = value
        savedStateHandle["report_screen"] = value
    }

    fun showErrorBannerTemporary() {
        // The send runs in a coroutine because a rendezvous send suspends until the event is
        // collected.
        viewModelScope.launch {
            _event.send(SealedAction.SealedActionNone)
        }
    }

    fun setResultBitmap(bitmap: Bitmap?) {
        _resultBitmap.value = bitmap
    }

    fun setOriginalBitmap(bitmap: Bitmap?) {
        _originalBitmap.value = bitmap
    }

    suspend fun loadBitmapWithGlide(context: Context, uriString: String): Bitmap? {
        // An empty path returns before any dispatcher switch.
        if (uriString.isEmpty()) return null
        return withContext(Dispatchers.IO) {
            try {
                val file = File(uriString)
                if (!file.exists()) {
                    return@withContext null
                }
                // submit().get() blocks until the decode finishes, which is why this runs on
                // Dispatchers.IO. DiskCacheStrategy.NONE makes Glide read the file again on every
                // call instead of using a disk-cached copy.
                Glide.with(context)
                    .asBitmap()
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit()
                    .get()
            } catch (e: Exception) {
                // Every failure, such as a corrupt file or a decode error, is printed and turned
                // into a null bitmap, so callers cannot tell it apart from a missing file.
                e.printStackTrace()
                null
            }
        }
    }

    fun loadOriginBitmap(context: Context) {
        viewModelScope.launch {
            // The path is read when the coroutine runs, from whatever uiState holds at that
            // moment.
            val imageOrigin = uiState.value.imageOrigin
            val bitmap = loadBitmapWithGlide(context, imageOrigin)
            setOriginalBitmap(bitmap)
        }
    }

    fun loadResultBitmap(context: Context) {
        viewModelScope.launch {
            // Reads the path written by withOutputPath. Called before a successful generation, it
            // finds "" and sets the result bitmap to null.
            val imageAfterGen = uiState.value.imageAfterGen
            val bitmap = loadBitmapWithGlide(context, imageAfterGen)
            setResultBitmap(bitmap)
        }
    }

    fun setUiStyle(style: UiStyleModel) {
        updateUiState { current ->
            withStyle(style, current)
        }
    }

    fun setGenerateState(state: ViewState) {
        updateUiState { current ->
            withGenerateState(state, current)
        }
    }

    fun incrementRetry() {
        updateUiState { current ->
            withIncrementedRetry(current)
        }
        // The handle is read again after the update, so the count includes this failure. If
        // uiConfig.count() returns 2, the first and second failures send the banner event and the
        // third does not.
        if((savedStateHandle.get<BeautifyTemplateUiState>("ui_state") ?: initialState).numGenFail <= DIContainer.uiConfig.count()) {
            showErrorBannerTemporary()
        }
    }

    fun getSelectedStyle(): UiStyleModel {
        return selectedStyle
    }

    fun startLoading() {
        updateUiState { current ->
            withLoading(current)
        }
    }

    fun setRewardActivity(weakActivity: WeakReference<Activity>) {
        rewardAdUtils.showAdOnResume(weakActivity)
    }

    fun showReportDialog() {
        updateUiState { current ->
            withReportDialog(current)
        }
    }

    fun showRewardAd(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        rewardAdUtils.showAdThenNext(weakActivity, onNextAction)
    }

    fun setSelectedStyle(style: UiStyleModel) {
        selectedStyle = style
    }

    /**
     * Clears the output path, the result bitmap and the selected style, but leaves defaultStyle,
     * so a later failure still restores the last successful style.
     */
    fun resetStyle() {
        updateUiState { current ->
            withEmptyResult(current)
        }
        setResultBitmap(null)
        setUiStyle(UiStyleModel("", "None", "", ""))
    }

    fun generateBeautifyTemplateImage(
        style: UiStyleModel,
        weakActivity: WeakReference<Activity>,
        onComplete: (Boolean) -> Unit
    ) {
        setSelectedStyle(style)
        // This timer starts before the coroutine and before the "None" check, so it also covers
        // time spent waiting to run.
        EventTimer.getInstance().markStart("generate_result_time_to_solution")
        viewModelScope.launch {
            try {
                // Choosing "None" only resets the screen and returns without calling onComplete.
                if (style.styleName == "None") {
                    resetStyle()
                    return@launch
                }
                EventTimer.getInstance().markStart("generate_result")
                Analytics.track(
                    "generate",
                    "feature_name" to "beauty_template",
                    "sdk_version" to DIContainer.commonConfig.sdkVersion,
                    "style" to style.serviceStyle,
                    "option" to "",
                    "time_to_action" to EventTimer.getInstance().elapsedSince("generate")
                )
                // The style and the loading state are written before the repository call, so the
                // UI shows them while the request is running.
                setUiStyle(style)
                setGenerateState(ViewState.LoadingState)
                // The source path comes from uiState.value, so it depends on that flow being
                // active.
                val result = beautifyTemplateRepository.genRestoreAi(
                    uiState.value.imageOrigin, style.styleConfigImage, style.serviceStyle
                )

                when (result) {
                    is CallResult.Success -> {
                        val file = result.data
                        updateUiState { state ->
                            withOutputPath(file, state)
                        }
                        setReportScreen(false)
                        // The counter is read again after it is written. With
                        // getBeautyTemplateGenFreeTimes() at 3, the second success makes the count
                        // 2, and 2 equals 3 - 1, so the resume ad is armed once, at that success
                        // only.
                        val newPref = pref.getPreCountGenTemplate() + 1
                        pref.setPreCountGenTemplate(newPref)
                        if (pref.getPreCountGenTemplate() == pref.getBeautyTemplateGenFreeTimes() - 1) {
                            setRewardActivity(weakActivity)
                        }
                        // Only a successful generation updates defaultStyle, which both error
                        // paths restore below.
                        defaultStyle = style
                        actionConfig.trackTiming(
                            "success",
                            "",
                            EventTimer.getInstance().elapsedSince("generate_result"),
                            EventTimer.getInstance().elapsedSince("generate_result_time_to_solution"),
                            style.serviceStyle
                        )
                        onComplete(true)
                    }

                    is CallResult.Error -> {
                        val e = result.error
                        val isNetworkError = isNetworkError(e)
                        // Server-side failures count towards numGenFail, and incrementRetry itself
                        // may send the banner event. Network failures send the banner event
                        // directly and leave numGenFail unchanged.
                        if (!isNetworkError) {
                            actionConfig.trackTiming(
                                "failed",
                                "server_not_responding",
                                EventTimer.getInstance().elapsedSince("generate_result"),
                                EventTimer.getInstance().elapsedSince("generate_result_time_to_solution"),
                                style.serviceStyle
                            )
                            incrementRetry()
                        } else {
                            actionConfig.trackTiming(
                                "failed",
                                "no_internet_connection",
                                EventTimer.getInstance().elapsedSince("generate_result"),
                                EventTimer.getInstance().elapsedSince("generate_result_time_to_solution"),
                                style.serviceStyle
                            )
                            showErrorBannerTemporary()
                        }
                        // The second argument is 100 for a network failure and null otherwise, as
                        // passed here.
                        setGenerateState(
                            ViewState.ErrorState(
                                e.message ?: "Unknown error",
                                if (isNetworkError) 100 else null
                            )
                        )
                        setUiStyle(defaultStyle)
                        onComplete(false)
                    }
                }
            } catch (e: Exception) {
                // The cancellation is rethrown so that cancelling viewModelScope still stops the
                // coroutine and is not reported as a failed generation.
                if (e is CancellationException) throw e
                // Any other exception thrown in the try block lands here, including one thrown by
                // onComplete(true), so onComplete can then also receive false. The
                // "generate_result" timer restarts here, and numGenFail increases whatever the
                // cause.
                EventTimer.getInstance().markStart("generate_result")
                incrementRetry()
                if (isNetworkError(e)) {
                    // This extra analytics event is sent only for network exceptions, and it uses
                    // styleName where the success path uses serviceStyle.
                    Analytics.track(
                        "generate",
                        "feature_name" to "beauty_template",
                        "sdk_version" to DIContainer.commonConfig.sdkVersion,
                        "style" to style.styleName,
                        "time_to_action" to EventTimer.getInstance().elapsedSince("generate")
                    )
                    actionConfig.trackTiming(
                        "failed",
                        "no_internet_connection",
                        EventTimer.getInstance().elapsedSince("generate_result"),
                        EventTimer.getInstance().elapsedSince("generate_result_time_to_solution"),
                        style.serviceStyle
                    )
                } else {
                    actionConfig.trackTiming(
                        "failed",
                        "server_not_responding",
                        EventTimer.getInstance().elapsedSince("generate_result"),
                        EventTimer.getInstance().elapsedSince("generate_result_time_to_solution"),
                        style.serviceStyle
                    )
                }
                setGenerateState(
                    ViewState.ErrorState(
                        e.message ?: "Unknown error",
                        if (isNetworkError(e)) 100 else null
                    )
                )
                setUiStyle(defaultStyle)
                onComplete(false)
            }

        }
    }

    // No banner for premium users; otherwise the configured ad units decide which banner is built
    private fun buildAdParams(): BannerAd? {
        if (AppConfig.getInstance().isPremium()) return null
        // Both flags on builds a PriceTierBannerAd with the normal and the high unit ids. Only the
        // normal flag uses the normal id, only the high flag uses the high id, and neither flag
        // gives null.
        return if (pref.getIsShowStyleABanner() && pref.getIsShowStyleABannerHigh()) {
            PriceTierBannerAd(adsConfig.idBannerTemplateNormal, adsConfig.idBannerTemplateHigh, true, true)
        } else if (pref.getIsShowStyleABanner() && !pref.getIsShowStyleABannerHigh()) {
            BannerAd(adsConfig.idBannerTemplateNormal, true, true)
        }else if (!pref.getIsShowStyleABanner() && pref.getIsShowStyleABannerHigh()) {
            BannerAd(adsConfig.idBannerTemplateHigh, true, true)
        }
        else {
            null
        }
    }

    fun createBannerAd(activity: ComponentActivity): BannerAdHelper? {
        val ad = buildAdParams()
        return if (ad != null) {
            // The activity is passed both as the Activity and as the lifecycle owner. The
            // callbacks only flip isCanShowBanner in the saved state.
            BannerAdHelper(activity, activity, ad).apply {
                setAdCallback(
                    object : AdCallback() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            updateUiState { current ->
                                current.copy(isCanShowBanner = true)
                            }
                        }
                        override fun onAdFailedToShow(adError: AdError) {
                            super.onAdFailedToShow(adError)
                            updateUiState { current ->
                                current.copy(isCanShowBanner = false)
                            }
                        }
                        override fun onAdFailedToLoad(loadAdError: AdError) {
                            super.onAdFailedToLoad(loadAdError)
                            updateUiState { current ->
                                current.copy(isCanShowBanner = false)
                            }
                        }
                    }
                )
            }
        } else {
            // With no banner to build, the flag is cleared so that an earlier loaded banner does
            // not leave it true.
            updateUiState { state ->
                state.resetBannerState()
            }
            null
        }
    }

    private fun BeautifyTemplateUiState.resetBannerState() = copy(isCanShowBanner = false)

    fun shouldShowRewardAd(): Boolean {
        // Returns true in three cases: fewer generations than the free count, neither reward flag
        // set, or a premium user. With a free count of 3, a count of 3, one reward flag on and no
        // premium, it returns false.
        return pref.getPreCountGenTemplate() < pref.getBeautyTemplateGenFreeTimes()
                || !(
                pref.getIsShowBeautyTemplateGenOReward()
                        || pref.getIsShowBeautyTemplateGenORewardHigh()
        )
                || AppConfig.getInstance().isPremium()
    }
}
