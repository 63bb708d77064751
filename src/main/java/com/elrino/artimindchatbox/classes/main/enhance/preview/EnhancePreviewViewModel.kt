/*
 * Holds the enhance-preview screen's state: the picked photo, the crop result and crop view state,
 * the aspect-ratio choices and the saved crop path, all in one immutable UiState that is replaced
 * through a StateFlow. The expected order is: setCropRequest loads and crops the image,
 * saveImagePathAfterCrop writes the cropped bitmap to cache and records its path, and
 * requestApiEnhanceImage sends that path to the enhance repository. Enhance progress is kept in
 * plain flags that callers read directly rather than in the flow. The crop subscription is
 * released in onCleared.
 */
package com.elrino.artimindchatbox.classes.main.enhance.preview

import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import result.ApiResult
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Log
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.editor.state.PhotoManager
import app.fashion.ImageStorage
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.CacheFileManager
import com.main.dalritro.model.Photo
import com.main.dalritro.model.RatioEnum
import com.main.dalritro.model.RatioModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cropper.CropResult
import cropper.ImageCropper
import croprequest.CropRequest
import cropview.CropState

@HiltViewModel
class EnhancePreviewViewModel @Inject constructor(
    private val localFileRepository: ImageStorage,
) :
    BaseViewModel() {
    // === State ===
    data class UiState(
        val pickedPhoto: Photo? = null,
        val resizedBitmap: CropResult? = null,
        val cropFragmentViewState: CropState? = CropState(),
        val ratioOptions: List<RatioModel> = buildDefaultRatioOptions(),
        val imageCropPath: String? = null,
    ) {
        /**
         * Throws NoSuchElementException when no option is selected, which happens after
         * selectRatio is given a ratio that is not in the list.
         */
        fun getSelectedRatio() = ratioOptions.first { it.isSelected }

        companion object {
            /**
             * The arguments are fixed-ratio flag, ratio and selected flag, so only the free ratio
             * is unfixed and 1:1 starts selected.
             */
            private fun buildDefaultRatioOptions(): List<RatioModel> {
                return listOf(
                    RatioModel(false, RatioEnum.RATIO_FREE, false),
                    RatioModel(true, RatioEnum.RATIO_1_1, true),
                    RatioModel(true, RatioEnum.RATIO_4_5, false),
                    RatioModel(true, RatioEnum.RATIO_9_16, false),
                    RatioModel(true, RatioEnum.RATIO_16_9, false)
                )
            }
        }
    }

    /**
     * Collects the crop subscriptions made in setCropRequest so that onCleared can dispose them
     * together.
     */
    private val disposables = CompositeDisposable()

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    init {
        _uiState.update {
            // Reads the shared photo once at construction, so a later change to PhotoManager's
            // photo does not reach this state.
            it.copy(pickedPhoto = PhotoManager.instance.photo)
        }
    }

    /**
     * These flags are plain fields, not part of uiState, so changes are not emitted and callers
     * must read them when they need them.
     */
    var isEnhancing = false
        private set
    private var enhanceJob: Job? = null

    var savedImagePath: String? = null
        private set
    var isCropReady = false
        private set

    private var cropDisposable: Disposable? = null

    /**
     * Saves a bitmap to local storage under the given name.
     * If a cropped image with that name already exists, returns its existing path.
     */
    private fun saveBitmapNamed(context: Context, bitmap: Bitmap, name: String): String? {
        // An existing cropped image with this name is reused without writing, and its path is
        // built as directory plus name plus ".jpg"; a failed save gives null.
        return if (CacheFileManager.hasCroppedImage(context, name)) {
            "${CacheFileManager.getCroppedImageDir(context)}/${name}.jpg"
        } else {
            CacheFileManager.saveCroppedImage(context, bitmap, name)?.absolutePath
        }
    }

    /**
     * Saves a bitmap to local storage under a timestamp-based name.
     * If saving fails, returns an empty string.
     */
    private fun saveBitmapOrEmpty(context: Context, bitmap: Bitmap): String {
        // The name is the current time in milliseconds, for example "1700000000000", stored as
        // "1700000000000.jpg".
        val name = System.currentTimeMillis().toString()
        return saveBitmapNamed(context, bitmap, name) ?: ""
    }


    private fun setImagePath(path: String) {
        _uiState.update {
            it.copy(imageCropPath = path)
        }
    }

    private fun onCropResultReceived(cropResult: CropResult) {
        _uiState.update {
            it.copy(resizedBitmap = cropResult)
        }
    }
    private fun handleCropError(e: Throwable) {
        Log.e(tag, "setCropRequest:", e)
    }

    fun requestApiEnhanceImage() {
        // Does nothing until saveImagePathAfterCrop has stored a path.
        val path = _uiState.value.imageCropPath ?: return

        // The crop's enhance runs while the ad shows; once it is done (savedImagePath null when it
        // failed) the result screen opens with it, and an ad that ends sooner opens the loading screen.
        isEnhancing = true
        enhanceJob = viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                ServiceFactory.createInstance(EnhanceRepository::class.java).genEnhanceImageAi(path)
            }
            // Any result other than ApiSuccess, or a success with no data, leaves the path null,
            // yet isCropReady still becomes true, so a ready flag with a null path means the
            // enhance failed.
            savedImagePath = (result as? ApiResult.ApiSuccess)?.data?.path
            isCropReady = true
            isEnhancing = false
        }
    }

    fun resetEnhanceState() {
        savedImagePath = null
        isCropReady = false
        isEnhancing = false
        // Cancelling makes the running job stop when withContext returns, so it cannot set the
        // flags again after this reset.
        enhanceJob?.cancel()
    }

    fun saveImagePathAfterCrop(
        context: Context,
        bitmap: Bitmap?,
        onSaveSuccess: () -> Unit,
    ) {
        // A null bitmap does nothing and onSaveSuccess is never called.
        bitmap?.let {
            viewModelScope.launch {
                val localPath = saveBitmapOrEmpty(context, it)
                // An empty path means the save failed, so neither the path nor the callback is
                // updated.
                if (localPath.isEmpty()) return@launch
                PhotoManager.instance.resultPath = localPath
                // Both paths are stored before onSaveSuccess runs, so the callback can start
                // requestApiEnhanceImage, which reads imageCropPath.
                setImagePath(localPath)
                onSaveSuccess()
            }
        }
    }

    fun setCropRequest(cropRequest: CropRequest, app: Application) {
        // The crop runs on the io scheduler and its result or error arrives on the main thread;
        // adding the subscription to disposables ties it to the ViewModel's lifetime.
        ImageCropper.cropImage(cropRequest.uri, app.applicationContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::onCropResultReceived
            ) { cause ->
                handleCropError(cause)
            }.also { disposables.add(it) }

        // Update crop state for UI
        _uiState.update {
            // This runs right away, before the crop result arrives; a null crop state stays null.
            it.copy(
                cropFragmentViewState = it.cropFragmentViewState?.withRequest(cropRequest.rect)
            )
        }
    }

    fun updateCropRect(cropRect: RectF) {
        _uiState.update {
            // A null crop state stays null and the rectangle is dropped.
            it.copy(cropFragmentViewState = it.cropFragmentViewState?.withCropRect(cropRect))
        }
    }

    fun selectRatio(ratioModel: RatioModel) {
        _uiState.update { state ->
            state.copy(
                ratioOptions = state.ratioOptions.map {
                    // New models in a new list, so the new state differs from the old one. If no
                    // ratio matches, every option ends up unselected.
                    RatioModel(it.isFixedRatio, it.ratio, it.ratio == ratioModel.ratio)
                }
            )
        }
    }

    /**
     * Returns true when the stored count is outside 0 up to the limit; for example, a limit of 3
     * with a count of 3 is invalid and a count of 2 is valid. A limit of 0 never counts as
     * invalid.
     */
    fun isCurrentIndexInvalid(): Boolean {
        val totalItems = AppPreferences.getInstance().getEnhanceTimesUs()
        return if (totalItems == 0) {
            false
        } else {
            val preferences = AppPreferences.getInstance()
            preferences.getCountEnhanceTimes() !in 0..<preferences.getEnhanceTimesUs()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the composite also cancels any crop still running, so its result cannot update
        // a cleared ViewModel.
        if (!disposables.isDisposed) disposables.dispose()
        cropDisposable?.dispose()
    }
}
