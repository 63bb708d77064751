/*
 * Drives a clothing try-on edit screen. A chosen StyleItem's thumbnail is downloaded to a file,
 * sent with the original photo to FittingRepository, and the returned file path becomes
 * displayImagePath in BeautyState. The original photo path is kept in SavedStateHandle and
 * mirrored into the state by a flow observer. Ad, paywall and banner choices are read from
 * AppSettings counters, AppConfig premium status and Koin-resolved config. Analytics timers are
 * marked at fixed points of the generate flow, so changing the order of steps also changes the
 * reported durations.
 */
package app.fitting

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import java.io.File
import java.lang.ref.WeakReference
import ads.BannerAd
import ads.PriceTierBannerAd
import app.ads9.ImageSaver
import app.ads9.InterstitialAdController
import app.ads9.VslFittingBitmapUtil
import app.analytics5.Analytics
import app.analytics5.EventTimer
import app.config3.AppSettings
import app.fitting.config.FittingSdk
import app.log.AppLogger
import app.sync.Fetcher
import app.sync.SyncSource
import dalritro.bitmap.ImagePartFactory
import analytics9.TimingTracker
import org.koin.core.context.GlobalContext
import config.AiGenerateService
import prefs.AppPrefs as BannerRemoteConfig
import style.model.StyleItem
import billing.AppConfig
import result.ApiResult
import result.ApiResult.ApiError
import result.ApiResult.ApiSuccess

class FittingEditViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val styleRepository: SyncSource,
    private val fittingRepository: FittingRepository,
    private val fileRepository: Fetcher,
    private val pref: AppSettings,
    private val rewardUtils: InterstitialAdController,
) : ViewModel() {

    /**
     * Starts with empty paths and a null status, which means no generation has run yet.
     */
    private val _uiState =
        MutableStateFlow(BeautyState(originalImagePath = "", displayImagePath = "", status = null))

    val uiState: StateFlow<BeautyState> = _uiState.asStateFlow()

    /**
     * Resolved from Koin on first access, which is usually the first createAdRequest call that
     * gets past the premium check.
     */
    val bannerAdDefault by lazy { resolveAdConfig() }

    val subcriptionInfoDefault by lazy { resolveSubscription() }

    /**
     * Stays true until clearFirstLoad runs. While it is true, downloadImage adds the logo to the
     * saved image.
     */
    private var isFirst = true

    var isResult = false
    var isShowAd = false
    var selectedStyle: StyleItem? = null
    var pathOrigin: String? = null

    init {
        initialize()
    }

    /**
     * The two observers start collecting on viewModelScope before the daily reward count is reset.
     */
    private fun initialize() {
        observeStyleCategories()
        observeOriginalImagePath()
        rewardUtils.resetDailyCount()
    }

    /**
     * Writes the ad count as the current reward count plus one. For example, a reward count of 2
     * stores an ad count of 3.
     */
    fun incrementRewardCount() {
        pref.setAdCount(pref.getRewardCount() + 1)
    }

    /**
     * Sets both paths at once so that isPathUnchanged is true right after a new photo arrives. A
     * null arg leaves the state as it is.
     */
    fun updateImagePath(arg: EditFittingArg?) {
        if (arg != null) {
            updateImageOrigin(arg.pathImageOrigin)
            _uiState.update { it.copy(originalImagePath = arg.pathImageOrigin, displayImagePath = arg.pathImageOrigin) }
        }
    }

    /**
     * Returns true only for users who are not premium, who are on their first launch or have
     * notifications enabled, and whose session count has reached the launch count. For example,
     * session 3 with launch 3 gives true if the user is eligible.
     */
    fun shouldShowPaywall(): Boolean {
        val isUserEligible = (pref.isFirstLaunch() || pref.isNotificationEnabled())
        return isUserEligible && pref.getSessionCount() >= pref.getLaunchCount() && !AppConfig.getInstance().isPremium()
    }

    /**
     * Any path written under "path_image_origin" becomes originalImagePath. Nulls and repeats of
     * the same path are dropped, so writing the same path twice causes one update.
     */
    private fun observeOriginalImagePath() {
        savedStateHandle.getStateFlow<String?>("path_image_origin", null)
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { path ->
                _uiState.update { it.copy(originalImagePath = path) }
            }.launchIn(viewModelScope)
    }

    /**
     * Copies each new, non-null category collection into the state as a list.
     */
    private fun observeStyleCategories() {
        styleRepository.observeItems().filterNotNull().distinctUntilChanged().onEach { styleCategories ->
            _uiState.update { it.copy(styleCategories = styleCategories.toList()) }
        }.launchIn(viewModelScope)
    }

    /**
     * Premium users get no banner. If both remote flags are set, a price-tier banner gets both ad
     * units. If only one flag is set, a plain banner uses that flag's unit. If neither is set, the
     * result is null.
     */
    fun createAdRequest(): BannerAd? {
        return if (AppConfig.getInstance().isPremium()) {
            null
        } else {
            when {
                subcriptionInfoDefault.isStyleABanner && subcriptionInfoDefault.isStyleABannerHigh -> {
                    PriceTierBannerAd(
                        bannerAdDefault.getAllPriceAdUnit(),
                        bannerAdDefault.getHighFloorAdUnit(),
                        true,
                        true
                    )
                }

                subcriptionInfoDefault.isStyleABanner && !subcriptionInfoDefault.isStyleABannerHigh -> {
                    BannerAd(bannerAdDefault.getAllPriceAdUnit(), true, true)
                }

                subcriptionInfoDefault.isStyleABannerHigh && !subcriptionInfoDefault.isStyleABanner -> {
                    BannerAd(bannerAdDefault.getHighFloorAdUnit(), true, true)
                }

                else -> {
                    null
                }
            }
        }
    }

    /**
     * The generate count is written before the paywall check reads the counters, so the check sees
     * the updated prefs.
     */
    fun onGenerateClicked(weakActivity: WeakReference<Activity>) {
        incrementGenerateCount()
        if (!shouldShowPaywall()) return

        // For example, with a session count of 2 and a launch count of 2, 3 > 2 holds and the ad
        // is requested.
        if ((pref.getSessionCount() + 1) > pref.getLaunchCount()) {
            rewardUtils.maybeShowAd(weakActivity)
        }
    }

    private fun incrementGenerateCount() {
        pref.setRetryCount(pref.getSessionCount() + 1)
    }

    fun isProcessing(): Boolean = _uiState.value.status == LoadState.LoadStateLoading

    fun showAdIfNeeded(weakActivity: WeakReference<Activity>) {
        if (shouldShowPaywall()) {
            rewardUtils.maybeShowAd(weakActivity)
        }
    }

    /**
     * Glide runs on the Main dispatcher. onLoaded gets the bitmap, or null when loading fails.
     */
    fun loadBitmap(
        context: Context,
        path: String,
        onLoaded: (Bitmap?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            Glide.with(context).asBitmap().load(path).into(BitmapTarget(onLoaded))
        }
    }

    fun openResultScreen(
        activity: Activity,
        pathOrigin: String,
        pathAfterGenerated: String
    ) {
        FittingSdk.onGenerated(activity, pathOrigin, pathAfterGenerated)
    }

    /**
     * Updates displayImagePath right away. originalImagePath follows only through the saved-state
     * observer, once the new key value is collected.
     */
    fun updateImageOrigin(path: String) {
        AppLogger.logInfo(null, "VslFitting path change $path")
        _uiState.update { state -> state.copy(displayImagePath = path) }
        savedStateHandle["path_image_origin"] = path
    }

    /**
     * Sends the original photo, the current display image and the generated style's cloth type and
     * category to the SDK. Type and category become empty strings when no style has been
     * generated.
     */
    fun shareResult(
        activity: Activity, pathOrigin: String?, styleList: String,
    ) {
        val imageResult = _uiState.value.displayImagePath
        val pathImage = _uiState.value.originalImagePath
        val clothType = _uiState.value.generatedStyle?.clothType ?: ""
        val styleCategory = _uiState.value.generatedStyle?.categoryId ?: ""
        FittingSdk.openFitting(
            pathImage,
            clothType,
            activity,
            imageResult,
            styleCategory
        )
    }

    /**
     * Does nothing when no style has been selected yet.
     */
    fun retryGenerate(context: Context) {
        selectedStyle?.let {
            changeFittingStyle(context, styleItem = it)
        }
    }

    fun clearFirstLoad() {
        isFirst = false
    }

    /**
     * Restores the original photo as the display image, which makes isPathUnchanged return true.
     */
    fun refreshState() {
        _uiState.update { it.copy(displayImagePath = it.originalImagePath) }
    }

    fun showRewardThen(
        weakActivity: WeakReference<Activity>,
        onNextAction: () -> Unit
    ) {
        rewardUtils.showAdThen(weakActivity, onNextAction)
    }

    fun setInputBitmap(bitmap: Bitmap?) {
        _uiState.update {
            it.copy(bitmapOrigin = bitmap)
        }
    }

    fun setResultBitmap(bitmap: Bitmap?) {
        _uiState.update {
            it.copy(bitmapResult = bitmap)
        }
    }

    /**
     * The path is set before the success status, so a collector that reacts to success already
     * finds the result path.
     */
    private fun setGeneratedPath(path: String) {
        _uiState.update {
            it.copy(displayImagePath = path)
        }
        setStatus(LoadState.LoadStateSuccess(true))
    }

    fun updateStyleItem(styleItem: StyleItem?) {
        _uiState.update {
            it.copy(generatedStyle = styleItem)
        }
    }

    /**
     * Returns true once the reward count reaches the provider's number, and resets the ad count to
     * 0. For example, with a provider value of 3, a count of 3 passes 3 > 2, while a count of 2
     * does not.
     */
    fun shouldShowInterstitial(): Boolean {
        return if (pref.getRewardCount() > (FittingSdk.config.numberProvider.invoke() - 1)) {
            pref.setAdCount(0)
            true
        } else {
           false
        }
    }

    /**
     * When offline, this returns before the Loading status is set, so the screen gets an error
     * instead of a spinner.
     */
    fun changeFittingStyle(context: Context, styleItem: StyleItem, isClearState: Boolean = false) {

        if (!ensureInternet(context, styleItem, isClearState)) return

        setStatus(LoadState.LoadStateLoading)
        endEditTracking()

        viewModelScope.launch(Dispatchers.Main) {

            // A null download result ends the coroutine with an error status, and no generate
            // event is logged.
            val path = downloadClothImage(styleItem) ?: run {
                handleMissingClothPath(isClearState)
                return@launch
            }

            // The "generate_result" timer is marked again here, after the download, so result
            // durations leave out the download time.
            trackGenerate(styleItem)
            endGenerateTracking()

            generateAndProcess(styleItem, path, isClearState)
        }
    }

    /**
     * Returns false with an error status and failed analytics when there is no network. Otherwise
     * it returns true and changes nothing.
     */
    private fun ensureInternet(
        context: Context,
        item: StyleItem,
        isClearState: Boolean
    ): Boolean {
        if (!ImagePartFactory.isNetworkAvailable(context)) {
            TimingTracker.instance.markStart("generate_result_time_to_solution")
            setStatus(null)
            setStatus(
                LoadState.LoadStateError("unknown_error_message")
            )

            trackGenerate(item)
            trackResult(item, "failed", "no_internet_connection")
            return false
        }
        return true
    }

    private fun setStatus(status: LoadState<Boolean>?) {
        _uiState.update {
            it.copy(status = status)
        }
    }

    private fun trackGenerate(item: StyleItem) {
        Analytics.logEvent(
            "generate",
            "feature_name" to "fitting",
            "sdk_version" to "1.2.1-alpha08",
            "option" to item.categoryId,
            "style" to item.name,
            "time_to_action" to
                    EventTimer.getOrCreate()
                        .elapsedSince("generate")
        )
    }

    private fun endEditTracking() {
        EventTimer.getOrCreate().markStart("generate_result")
    }

    /**
     * Saves the thumbnail under a timestamp-based .jpg name and returns its path, or null if the
     * fetch produced none.
     */
    private suspend fun downloadClothImage(item: StyleItem): String? {
        return fileRepository.fetch(item.thumbnailUrl, "${System.currentTimeMillis()}.jpg")
    }

    private suspend fun generateAndProcess(
        item: StyleItem,
        path: String,
        isClearState: Boolean
    ) {
        val pathImage = uiState.value.originalImagePath
        val clothType = item.clothType

        val result = requestFittingImage(pathImage, path, clothType)
        AppLogger.logInfo(null, "Generate result response: $result")

        when (result) {
            is ApiSuccess -> handleGenerateSuccess(item, result)
            is ApiError -> handleGenerateError(item, result, isClearState)
        }
    }

    /**
     * Loads the SDK config first whenever the stored API key is empty, so the fitting request has
     * a key to use.
     */
    private suspend fun requestFittingImage(
        pathImage: String,
        path: String,
        clothType: String
    ): ApiResult<File, Throwable> {

        if (FittingSdk.container.promptStore.getApiKey().isEmpty()) {
            FittingSdk.container.authStore.fetchConfig()
        }

        return fittingRepository.fittingImage(pathImage, path, clothType)
    }

    /**
     * The result file's path becomes the display image, and the session counter is cleared after
     * each success.
     */
    private fun handleGenerateSuccess(item: StyleItem, result: ApiSuccess<File, Throwable>) {
        trackResult(item, "success", "")

        val imageResult = result.data!!.path

        updateStyleItem(item)
        setGeneratedPath(imageResult)
        pref.clearSession()
    }

    /**
     * With isClearState, the generated style is cleared before the error status is set.
     */
    private fun handleGenerateError(item: StyleItem, result: ApiError<File, Throwable>, isClearState: Boolean) {
        AppLogger.logInfo(null, "Failed to call fitting api: ${result.error.message}")

        if (isClearState) {
            clearErrorState()
        }

        _uiState.update {
            it.copy(status = LoadState.LoadStateError(result.error.message))
        }

        // Code 9999 is reported as "inappropriate_result". Every other code is reported as
        // "server_not_responding".
        val reason = when (result.code) {
            9999 -> "inappropriate_result"
            else -> "server_not_responding"
        }

        trackResult(item, "failed", reason)
    }

    /**
     * Here the error status is set first and the style is cleared afterwards, the reverse of
     * handleGenerateError.
     */
    private fun handleMissingClothPath(isClearState: Boolean) {
        AppLogger.logInfo(null, "Failed to call fitting api: Cloth path is null")

        _uiState.update {
            it.copy(status = LoadState.LoadStateError("Cloth path is null"))
        }

        if (isClearState) {
            clearErrorState()
        }
    }

    fun clearErrorState() {
        _uiState.update {
            it.copy(generatedStyle = null)
        }
    }

    private fun endGenerateTracking() {
        EventTimer.getOrCreate().markStart("generate_result")
        TimingTracker.instance.markStart("generate_result_time_to_solution")
    }

    /**
     * The fail reason is normalized, so for example "Server Down" becomes "server_down". The
     * duration is measured from the last "generate_result" mark.
     */
    private fun trackResult(item: StyleItem, status: String, reason: String) {

        FittingSdk.logFittingResult(
            option = item.categoryId,
            status = status,
            failReason = reason.replace(
                " ", "_"
            ).lowercase(),
            extra = item.name,
            duration = EventTimer.getOrCreate()
                .elapsedSince("generate_result")
        )
    }

    /**
     * Returns null when no display path is set or its file is missing. Otherwise the saved image's
     * Uri comes from ImageSaver.
     */
    suspend fun downloadImage(context: Context, size: Int): Uri? {
        val resultPath = _uiState.value.displayImagePath

        if (resultPath.isEmpty() || !File(resultPath).exists()) return null

        val bitmap = VslFittingBitmapUtil.loadBitmapFromFile(context, resultPath, size)

        // After clearFirstLoad, the full file is decoded without the logo. Before it, the logo is
        // drawn on the bitmap scaled to size.
        val finalBitmap = if (!isFirst){
            BitmapFactory.decodeFile(File(resultPath).absolutePath)
        }else{
            VslFittingBitmapUtil.drawLogoOnBitmap(context, bitmap)
        }
        return ImageSaver.saveImageAndGetUri(finalBitmap)
    }

    /**
     * Adapts Glide's target callbacks to a single callback: a ready resource is passed through,
     * and a failure passes null.
     */
    private class BitmapTarget(
        private val onResult: (Bitmap?) -> Unit
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            onResult(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            onResult(null)
        }

        /**
         * A cleared load never calls onResult, so callers only hear about success or failure.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            // No-op
        }
    }


    /**
     * Both config lookups go through the global Koin context rather than constructor injection.
     */
    private fun resolveAdConfig() =
        GlobalContext.get().get<AiGenerateService>()

    private fun resolveSubscription() =
        GlobalContext.get().get<BannerRemoteConfig>()

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * True while no generated result has replaced the original photo on screen.
     */
    fun isPathUnchanged(): Boolean = _uiState.value.originalImagePath == _uiState.value.displayImagePath
}
