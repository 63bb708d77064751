package app.art.generate

import art.ActionConfig
import ads.BannerAd
import ads.PriceTierBannerAd
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Size
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ads.AdsConfig
import data.DataUiRepository
import app.di5.DiContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dalritro.bitmap.ImagePartFactory as NetworkUtils
import preference.ArtPreference
import billing.AppConfig
import request.GenerateRequest
import result.ApiResult
import app.ads6.InterstitialAdManager
import category.StyleItem
import java.io.File
import java.lang.ref.WeakReference

/**
 * Holds the art-generation screen's state in one StateFlow of BeautyState, which it changes only
 * through copy-on-update. The flow is setImagePath, then selectStyle, then generateArtImage, then
 * handleGenerateSuccess or handleGenerateError. Generation counts and retry counts are kept in
 * ArtPreference, and the ad checks read them back from there.
 */
class ArtViewModel(
    private val artRepository: AlleDorRepository,
    private val savedStateHandle: SavedStateHandle,
    private val pref: ArtPreference,
    private val actionConfig: ActionConfig,
    private val dataUiRepo: DataUiRepository,
    private val adsConfig: AdsConfig,
    private val rewardAdUtils: InterstitialAdManager,
) : ViewModel() {
    var lastImagePath: String? = null
    var selectedStyle: StyleItem? = null
    var generatedPath: String? = null
    var isGenerating = false
    var isRewardEarned: Boolean = false
    private var isFirstRun: Boolean = true
    /**
     * Passed to actionConfig.onGenerate; it stays 1x1 until a caller assigns it.
     */
    var previewSize: Size = Size(1, 1)

    /**
     * Starts with empty display and origin paths and a null status, so isUnchanged is true before
     * any image is set.
     */
    private val mutableState = MutableStateFlow(
        value = BeautyState(
            displayImagePath = "",
            originalImagePath = "",
            status = null,
        )
    )
    val state = mutableState.asStateFlow()

    init {
        initialize()
    }

    /**
     * Each new instance resets the daily ad counter and the retry count to 0. This means the retry
     * budget checked by isUsageExhausted starts again for every view model.
     */
    private fun initialize() {
        observeOriginalImagePath()
        setStyleCategories()
        rewardAdUtils.resetDailyCounter()
        pref.setRetryCount(0)
    }

    /**
     * Glide loads the image on the main dispatcher into BitmapTarget. onLoaded receives the
     * bitmap, or null if the load fails.
     */
    fun loadBitmaps(context: Context, path: String, onLoaded: (Bitmap?) -> Unit) {
        viewModelScope.launch(context = Dispatchers.Main) {
            Glide.with(context).asBitmap().load(path).into(BitmapTarget(onLoaded))
        }
    }

    /**
     * Counts a use before checking eligibility. With generateCountBeforeAd 3 and a stored count of
     * 3, the count becomes 4, shouldShowAd passes because 4 > 3, and the ad manager is resumed.
     * Unlike showAdIfEligible, this increments the stored count.
     */
    fun maybeShowAd(weakActivity: WeakReference<Activity>) {
        incrementUsage()
        if (!shouldShowAd()) return
        if (pref.generateCount() + 1 > pref.generateCountBeforeAd()) {
            rewardAdUtils.onResume(weakActivity)
        }
    }

    // Mirrors the origin path kept in the saved state into the UI state.
    private fun observeOriginalImagePath() {
        savedStateHandle.getStateFlow<String?>("path_image_origin", null)
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { path ->
                mutableState.update { currentState ->
                    currentState.copy(originalImagePath = path)
                }
            }.launchIn(viewModelScope)
    }


    /**
     * Sets the displayed path right away. The saved-state write reaches originalImagePath later,
     * through the collector started in observeOriginalImagePath, so both paths end up equal.
     */
    fun setImagePath(path: String) {
        mutableState.update { currentState ->
            currentState.copy(displayImagePath = path)
        }
        savedStateHandle["path_image_origin"] = path
    }

    fun openResult(activity: Activity, pathOrigin: String, pathAfterGenerated: String, flag: Boolean) {
        actionConfig.onApply(WeakReference(activity), pathOrigin, pathAfterGenerated, flag)
    }

    /**
     * resultPath.toString() gives the string "null" when resultPath is null.
     */
    fun openGenerateScreen(activity: Activity, resultPath: String?, styleList: String, flag: Boolean) {
        actionConfig.onGenerate(mutableState.value.displayImagePath, mutableState.value.originalImagePath,
            WeakReference(activity), "", resultPath.toString(), "", flag, previewSize)
    }

    /**
     * Returns true only while status is ViewState.Loading.
     */
    fun isIdle(): Boolean = mutableState.value.status == ViewState.Loading

    /**
     * Without a network, status becomes an error and no request is made. Otherwise status becomes
     * Loading before the request starts.
     */
    fun selectStyle(context: Context, styleItem: StyleItem, isFromOriginLoading: Boolean = false) {
        if (!ensureNetwork(context, styleItem, isFromOriginLoading)) return
        postResult(ViewState.Loading)
        generateArtImage(styleItem)
    }

    /**
     * Does nothing until generateArtImage has stored a style.
     */
    fun retryGenerate(context: Context) {
        selectedStyle?.let { selectStyle(context, it) }
    }

    private fun postResult(result: ViewState<Boolean>?) {
        mutableState.update { currentState -> currentState.copy(status = result) }
    }

    /**
     * StateFlow drops a value equal to the current one. Setting null first makes the value change
     * even when status already holds an equal error, although a slow collector may still see only
     * the final error.
     */
    private fun ensureNetwork(context: Context, styleItem: StyleItem, isFromOriginLoading: Boolean): Boolean {
        if (NetworkUtils.isNetworkAvailable(context = context)) return true
        postResult(null)
        postResult(ViewState.Error("unknown_error_message"))
        return false
    }

    /**
     * True after clearSelectedPath, or once setImagePath's saved-state value has been mirrored
     * into originalImagePath.
     */
    fun isUnchanged() = mutableState.value.originalImagePath == mutableState.value.displayImagePath

    /**
     * Replaces status with the throwable's message. The generated style is cleared only when
     * isFromOriginLoading is true, and generateArtImage always passes false.
     */
    private fun handleGenerateError(styleItem: StyleItem, error: ApiResult.ApiError<File, Throwable>,  isFromOriginLoading: Boolean) {
        if (isFromOriginLoading) clearResult()
        mutableState.update { currentState ->
            currentState.copy(status = ViewState.Error(error.error.message))
        }
    }

    /**
     * A success whose data has no path leaves the displayed image and status unchanged, but it
     * still records the style and increments the generate count.
     */
    private fun handleGenerateSuccess(styleItem: StyleItem, result: ApiResult.ApiSuccess<File, Throwable>?) {
        result?.data?.path?.let {
            applyImagePath(it)
        }
        setStyle(styleItem)
        pref.setGenerateCount(pref.generateCount() + 1)
    }

    private fun incrementUsage() { pref.setGenerateCount(pref.generateCount() + 1) }

    /**
     * Shows the generated file in place of the original and sets status to Success, which ends the
     * Loading state.
     */
    private fun applyImagePath(path: String) {
        mutableState.update { it.copy(displayImagePath = path) }
        postResult(ViewState.Success(true))
    }

    fun clearResult() {
        mutableState.update { currentState ->
            currentState.copy(generatedStyle = null)
        }
    }

    /**
     * The categories come from DiContainer's UI config and are written into state from inside a
     * viewModelScope coroutine.
     */
    private fun setStyleCategories() {
        viewModelScope.launch {
            mutableState.update { currentState ->
                currentState.copy(styleCategories = DiContainer.getUiConfig().getListDataCategory().invoke())
            }
        }
    }

    fun setStyle(style: StyleItem?) {
        mutableState.update { currentState ->
            currentState.copy(generatedStyle = style)
        }
    }

    /**
     * Equivalent to retryCount >= config version. For example, with a version of 3 and a retry
     * count of 3, 3 > 2 gives true. incrementRetry raises the count, and initialize and
     * cancelRetry reset it.
     */
    fun isUsageExhausted(): Boolean = pref.retryCount() > DiContainer.getUiConfig().getConfigVersion() - 1

    /**
     * The style is stored in selectedStyle so that retryGenerate can repeat the same request. The
     * request reads originalImagePath, not the displayed path, so restyling always starts from the
     * origin image.
     */
    fun generateArtImage(styleItem: StyleItem) {
        selectedStyle = styleItem
        viewModelScope.launch {
            val originImage = mutableState.value.originalImagePath
            val styleId = selectedStyle?.id ?: ""
            val request = GenerateRequest(
                pathImage = originImage,
                style = styleId
            )
            when (val result = artRepository.genArtAi(request)) {
                is ApiResult.ApiSuccess -> {
                    handleGenerateSuccess(styleItem, result)
                    isGenerating = false
                }
                is ApiResult.ApiError -> handleGenerateError(styleItem, result, false)
            }
        }
    }

    /**
     * Passes Glide's result to the callback: the bitmap on success and null on failure.
     * onLoadCleared does nothing, so the callback is not told when Glide clears the resource.
     */
    private class BitmapTarget(private val onLoaded: (Bitmap?) -> Unit) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onLoaded(resource)
        }
        override fun onLoadCleared(placeholder: Drawable?) = Unit
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            onLoaded(null)
        }
    }

    fun incrementRetry() { pref.setRetryCount(pref.retryCount() + 1) }

    /** The user gave up on the failed style: the retry budget starts again. */
    fun cancelRetry(context: Context) { pref.setRetryCount(0) }

    /**
     * A null item changes nothing. Otherwise both paths are set to the item's image and the item's
     * category and style ids are applied, and setImagePath also updates the saved-state origin.
     */
    fun applyHistoryItem(item: HistoryItem?) {
        item?.let { base ->
            setImagePath(base.imagePath)
            mutableState.update {  currentState ->
                currentState.copy(displayImagePath = base.imagePath,
                    originalImagePath = base.imagePath,
                    idCategorySelected = base.categoryId,
                    idStyleSelected = base.styleId
                )
            }
        }
    }

    fun setPreviewBitmap(bitmap: Bitmap?) {
        mutableState.update { currentState -> currentState.copy(bitmapOrigin = bitmap) }
    }

    fun setResultBitmap(bitmap: Bitmap?) {
        mutableState.update { currentState -> currentState.copy(bitmapResult = bitmap) }
    }

    /**
     * The branches are checked in order. A purchase means no banner. Both flags on give a
     * PriceTierBannerAd with both ids. Exactly one flag on gives a BannerAd with that id. Neither
     * flag on gives null.
     */
    fun buildAdConfig(): BannerAd? = when {
        AppConfig.getInstance().isPurchased() -> null
        pref.isPrimaryBannerEnabled() && pref.isSecondaryBannerEnabled() -> PriceTierBannerAd(
            adsConfig.primaryBannerId(),
            adsConfig.secondaryBannerId(),
            true,
            true
        )
        pref.isPrimaryBannerEnabled() && !pref.isSecondaryBannerEnabled() -> BannerAd(adsConfig.primaryBannerId(),true,true)
        pref.isSecondaryBannerEnabled() && !pref.isPrimaryBannerEnabled() -> BannerAd(adsConfig.secondaryBannerId(),true,true)
        else -> null
    }

    /**
     * All three conditions must hold: interstitial or reward ads are enabled, the count exceeds
     * the threshold, and no purchase has been made.
     */
    fun shouldShowAd(): Boolean =
        (pref.isInterstitialEnabled() || pref.isRewardAdEnabled()) &&
                pref.generateCount() > pref.generateCountBeforeAd() &&
                !AppConfig.getInstance().isPurchased()

    fun showAdIfEligible(weakActivity: WeakReference<Activity>) {
        if (shouldShowAd()) rewardAdUtils.onResume(weakActivity)
    }

    /**
     * The callback runs through the ad manager and is not gated by shouldShowAd.
     */
    fun showAdThen(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        rewardAdUtils.showAdThenRun(weakActivity, onNextAction)
    }

    /**
     * Reverts the displayed image to the origin, which makes isUnchanged true.
     */
    fun clearSelectedPath() {
        mutableState.update { currentState ->
            currentState.copy(displayImagePath = currentState.originalImagePath)
        }
    }

    /**
     * isFirstRun is only written here and is not read in this class.
     */
    fun disableFirstRun() { isFirstRun = false }
}
