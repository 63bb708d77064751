/*
 * Holds the state of a photo-generation screen and drives the generate request. Selections (style,
 * photo, ratio, seed) live in one immutable UI-state flow, and style and photo are mirrored from
 * AppPreferences. Crop work runs separately through LiveData: startCrop loads the bitmap and
 * publishes it, and applyCropRect updates the crop rectangle. generatePhoto reads the stored photo
 * path and selected style, then enqueues an upload whose callback either writes the returned image
 * to the cache or retries on 503 and on transport failures. The callback and saveImageResponse
 * share the mutable fields status, errorCode, nsfw and the two retry counters, and reset them
 * together on completion or final error.
 */
package com.elrino.artimindchatbox.classes.main.ui.generate

import android.app.Application
import android.content.Context
import android.graphics.RectF
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import base.BaseViewModel
import bitmap.BitmapLoader
import bitmap.LoadedBitmap
import com.main.dalritro.model.Photo
import com.main.dalritro.model.RatioEnum
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import com.elrino.artimindchatbox.manager.PurchaseManager
import croprequest.CropRequest
import cropview.CropViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import datastore.AppDataStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.util.NoSuchElementException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nx.b_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import preferences.AppPreferences
import ratio.AspectRatio
import repository.AlleDorRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import storage.AppDataManager
import uistate.GeneratePhotoUiState
import upload.MultipartUtils
import usecase.GeneratePhotoUseCase

@HiltViewModel
class GeneratePhotoViewModel @Inject constructor(
    private val alleDorRepository: AlleDorRepository,
    private val useCase: GeneratePhotoUseCase,
    private val dataStore: AppDataStore
) : BaseViewModel() {


    /**
     * In-memory outcome of the latest generate attempt, written by the callback, saveImageResponse
     * and cancelRequest.
     */
    private var status: TaskStatus = TaskStatus.IDLE
    /**
     * Mirrors the data store's task status and starts from the value of status at construction,
     * which is IDLE. Upstream collection stops 5 seconds after the last subscriber leaves.
     */
    private val statusFlow: StateFlow<TaskStatus> = dataStore.taskStatusFlow().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = status
    )

    fun getStatusFlow(): StateFlow<TaskStatus> = statusFlow


    /**
     * Reads the status field rather than statusFlow, so it reflects what this ViewModel's own
     * callback and save steps have recorded.
     */
    fun isTaskDone(): Boolean = status == TaskStatus.COMPLETED || status == TaskStatus.ERROR

    /**
     * Must be declared above the init block, because property initializers and init run in source
     * order and syncSelectedState writes to this flow.
     */
    private val mutableState = MutableStateFlow(GeneratePhotoUiState())
    private val uiState: StateFlow<GeneratePhotoUiState> = mutableState.asStateFlow()
    fun getUiState(): StateFlow<GeneratePhotoUiState> {
        return uiState
    }


    /**
     * Returns true only for a non-null style of type "premium" while nothing is purchased. A null
     * style is never locked.
     */
    fun isPremiumLocked(): Boolean {
        val style = uiState.value.style
        return !PurchaseManager.getInstance()
            .isPurchased() && style != null && style.type == "premium"
    }

    private var uploadJob: Job? = null
    private var styleSaveJob: Job? = null
    fun setPhoto(photo: Photo?) {
        mutableState.update { it.copy(photo = photo) }
    }

    private var appDataManager: AppDataManager = AppDataManager.getInstance()

    /**
     * Seeds the UI state with the style and photo already stored in AppPreferences.
     */
    init {
        syncSelectedState()
    }

    private val _cropState = MutableLiveData(CropViewState(aspectRatio = AspectRatio.ASPECT_FREE))
    val cropState: LiveData<CropViewState> = _cropState

    private val _cropResult = MutableLiveData<LoadedBitmap>()
    fun getCropResult(): LiveData<LoadedBitmap> = _cropResult
    private var cropRequest: CropRequest? = null
    private val disposables = nx.a_2()

    /**
     * Keeps the request, loads its bitmap with postCropResult and logCropError as the success and
     * error handlers, and copies the request's config into the current crop state.
     */
    fun startCrop(
        cropRequest: CropRequest,
        app: Application
    ) {
        this.cropRequest = cropRequest
        disposables.b(
            BitmapLoader.load(cropRequest.uri, app.applicationContext)
                .i(iy.a_2.a())
                .f(mx.a_2.a())
                .g(
                    ::postCropResult,
                    ::logCropError
                )
        )
        val currentCropState = _cropState.value
        _cropState.value = currentCropState?.withConfig(
            cropRequest.config
        )
    }

    private fun postCropResult(result: LoadedBitmap) {
        _cropResult.value = result
    }

    private fun logCropError(e: Throwable) {
        Log.e(logTag(), "setCropRequest:", e)
    }

    /**
     * Releases the crop load subscription and any request disposable so no handler runs after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        if (!disposables.f()) {
            disposables.dispose()
        }
        requestDisposable?.dispose()
    }


    fun setAspectRatio(ratio: AspectRatio) {
        mutableState.update { it.copy(ratio = ratio) }
    }

    /**
     * Consecutive 503 retries. It is kept apart from retryCount, which counts transport failures.
     */
    private var serverBusyRetryCount = 0
    private var retryCount = 0
    private var errorCode: Int? = null
    fun getErrorCode(): Int? {
        return errorCode
    }

    private var nsfw = false
    /**
     * Leaves the crop state null if it was null; otherwise it replaces the state with a copy
     * carrying the new rectangle.
     */
    fun applyCropRect(cropRect: RectF) {
        val currentCropState = _cropState.value
        _cropState.value = currentCropState?.withCropRect(
            cropRect
        )
    }

    /**
     * Bridges the Retrofit result back into the ViewModel by writing its private fields directly,
     * which works because this is a nested class of the ViewModel.
     */
    private class GeneratePhotoResponseCallback(
        private val model: GeneratePhotoViewModel,
        private val photoScope: CoroutineScope,
        private val context: Context
    ) : Callback<ResponseBody> {
        override fun onResponse(
            call: Call<ResponseBody?>,
            response: Response<ResponseBody?>
        ) {
            if (response.isSuccessful) {
                // A missing header counts as "no", and only the exact value "yes" marks the result
                // as nsfw.
                val nsfw = response.headers()["nsfw"] ?: "no"
                val isNsfw = nsfw == "yes"
                model.nsfw = isNsfw

                val body = response.body()
                if (body != null) {
                    // Saving runs on the IO dispatcher because it streams the whole body to disk.
                    model.viewModelScope.launch(Dispatchers.IO) {
                        model.saveImageResponse(context, body)
                    }
                }
            } else {
                val errorMessage =
                    "status_code: ${response.code()}; message: ${response.message()}"
                AnalyticsTracker.logEvent(
                    "generate_error",
                    mapOf("message" to errorMessage)
                )

                // Server busy: retry after a short delay, a limited number of times
                if (response.code() == 503 && model.getServerBusyRetryCount() <= 15) {
                    // Example: the counter starts at 0 and each 503 increments it before retrying
                    // 2 seconds later. That allows 16 retries, and the 17th consecutive 503 falls
                    // through to the error branch.
                    model.serverBusyRetryCount = model.getServerBusyRetryCount() + 1
                    model.viewModelScope.launch {
                        delay(
                            2000
                        )
                        model.generatePhoto(context)
                    }
                    return
                }

                // Only 503 and 429 keep their real code and log a Failed status. Every other HTTP
                // error is recorded as -1.
                when (response.code()) {
                    503 -> {
                        AnalyticsTracker.logEventParam(
                            "ai_generate_status",
                            "status",
                            "Failed"
                        )
                        model.setErrorCode(503)
                    }

                    429 -> {
                        AnalyticsTracker.logEventParam(
                            "ai_generate_status",
                            "status",
                            "Failed"
                        )
                        model.setErrorCode(429)
                    }

                    else -> {
                        model.setErrorCode(-1)
                    }
                }
                // Resets both counters and clears the stored result path, so the next
                // generatePhoto starts from zero and no stale result is shown.
                model.retryCount = 0
                model.serverBusyRetryCount = 0
                model.status = TaskStatus.ERROR
                AppPreferences.getInstance().setResultPath(null)
            }
        }

        /**
         * Increments retryCount before the check, so failures 1 to 3 retry immediately and the
         * fourth ends with error code -1.
         */
        override fun onFailure(call: Call<ResponseBody?>, throwable: Throwable) {
            AnalyticsTracker.logEvent(
                "generate_error",
                mapOf("message" to "message: ${throwable.message}")
            )
            model.retryCount = model.getRetryCount() + 1
            if (model.getRetryCount() <= 3) {
                model.generatePhoto(context)
            } else {
                if (throwable is InterruptedIOException) {
                    model.setErrorCode(-1)
                } else {
                    model.setErrorCode(-1)
                }
                model.retryCount = 0
                model.serverBusyRetryCount = 0
                model.status = TaskStatus.ERROR
                AppPreferences.getInstance().setResultPath(null)
            }
        }
    }


    /**
     * Each call replaces uploadJob, so cancelUpload only reaches the most recent launch.
     */
    fun generatePhoto(context: Context) {
        uploadJob = viewModelScope.launch(Dispatchers.IO) {
            // Returns silently when no photo path is stored or no image part can be built. In that
            // case status and errorCode are left untouched.
            val photo = AppPreferences.getInstance().getPhotoPath() ?: return@launch
            val style = AppPreferences.getInstance().getSelectedStyle()
            val type = "text/plain".toMediaType()
            val styleId = style?.id?.toRequestBody(type)
            val file = MultipartUtils.createImagePart(context, photo) ?: return@launch
            // Example: with no style, or a style whose isNone() is true, the prompt stays "". A
            // style whose positivePrompt is "x" gives ", x".
            val prompt = appendStylePrompt("").toRequestBody(type)
            useCase.generatePhoto(file, styleId, prompt).enqueue(
                GeneratePhotoResponseCallback(
                    model = this@GeneratePhotoViewModel,
                    photoScope = this,
                    context = context
                )
            )
        }
    }

    /**
     * The caller must close nothing: the body is closed here in finally, on both the success and
     * the failure path.
     */
    private suspend fun saveImageResponse(context: Context, response: ResponseBody) {
        // A random name gives every result its own cache file, so earlier results are not
        // overwritten.
        val file = File(context.cacheDir, "${UUID.randomUUID()}.png")
        try {
            // Copies the body in 1024-byte chunks until read returns -1, so the whole image never
            // has to sit in memory.
            response.byteStream().use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                }
            }
        } catch (e: IOException) {
            // A write failure is treated like a final server error: counters reset, error code -1,
            // status ERROR, and the result path cleared.
            Log.e(logTag(), "saveImageResponse: ", e)
            retryCount = 0
            serverBusyRetryCount = 0
            errorCode = -1
            status = TaskStatus.ERROR
            AppPreferences.getInstance().setResultPath(null)
            return
        } finally {
            response.close()
        }

        // The path is stored only after the file is fully written and the body is closed.
        AppPreferences.getInstance().setResultPath(file.absolutePath)


        // Keeps the stored style list up to date while a style is selected, until the next
        // result replaces this collector
        styleSaveJob?.cancel()
        // Updates the stored styles only when the emitted list is non-empty and a selected style
        // with a non-null id exists in AppPreferences.
        styleSaveJob = viewModelScope.launch {
            alleDorRepository.getAllStyles().collect { styleList ->
                if (styleList.isNotEmpty()) {
                    val oldSelected = AppPreferences.getInstance().getSelectedStyle()
                    if (oldSelected != null && oldSelected.id != null) {
                        appDataManager.updateStyles(styleList)
                    }
                }
            }
        }
        // A success clears any earlier error code and both retry counters.
        errorCode = null
        retryCount = 0
        serverBusyRetryCount = 0
        status = TaskStatus.COMPLETED
        Log.d(logTag(), "handleRequestSuccessfully: ${status.name}")

    }

    /**
     * Writes to both the UI state and AppPreferences, because generatePhoto reads the style from
     * AppPreferences, not from the UI state.
     */
    fun selectStyle(style: StyleModel?) {
        mutableState.update { it.copy(style = style) }
        AppPreferences.getInstance().setSelectedStyle(style)
    }

    fun setSeedValue(seed: Int?) {
        mutableState.update { it.copy(seedValue = seed) }
    }

    fun fetchStyleModel(styleId: String, onComplete: (StyleModel) -> Unit) {
        viewModelScope.launch {
            try {
                // first() throws NoSuchElementException if the flow completes without emitting,
                // which is logged. A null style skips onComplete.
                val loaded = alleDorRepository.getStyleById(styleId).first()
                loaded?.let { onComplete(it) }
            } catch (e: NoSuchElementException) {
                Log.e(logTag(), "getStyleModelFromDB: ", e)
            }
        }
    }

    /**
     * Throws if the style has a null id.
     */
    fun rememberStyle(styleModel: StyleModel) {
        appDataManager.saveStyleId(styleModel.id!!)
    }

    /**
     * syncPhoto and syncStyle below refresh just one of these two fields.
     */
    fun syncSelectedState() {
        mutableState.update {
            it.copy(
                style = AppPreferences.getInstance().getSelectedStyle(),
                photo = AppPreferences.getInstance().getSelectedPhoto()
            )
        }
    }

    fun syncPhoto() {
        mutableState.update {
            it.copy(
                photo = AppPreferences.getInstance().getSelectedPhoto()
            )
        }
    }

    fun syncStyle() {
        mutableState.update {
            it.copy(
                style = AppPreferences.getInstance().getSelectedStyle()
            )
        }
    }


    /**
     * Returns the prompt unchanged when no style is selected or the style is a "none" style. A
     * null positivePrompt still appends ", ".
     */
    fun appendStylePrompt(prompt: String = ""): String {
        AppPreferences.getInstance().getSelectedStyle()?.let { style ->
            if (style.isNone()) {
                return prompt
            }
            val stylePrompt = style.positivePrompt ?: ""
            return "$prompt, $stylePrompt"
        }
        return prompt
    }

    /**
     * Any ratio other than the four listed, including null, falls back to "W, 1:1".
     */
    fun getRatioPrompt(): String {
        return when (AppPreferences.getInstance().getRatio()) {
            RatioEnum.RATIO_16_9 -> "H, 16:9"
            RatioEnum.RATIO_9_16 -> "9:16"
            RatioEnum.RATIO_4_5 -> "4:5"
            RatioEnum.RATIO_2_3 -> "2:3"
            else -> "W, 1:1"
        }
    }

    private var requestDisposable: b_2? = null
    /**
     * Marks the task idle without touching errorCode or the retry counters.
     */
    fun cancelRequest() {
        requestDisposable?.dispose()
        status = TaskStatus.IDLE
    }

    /**
     * Once enqueue has handed the call to Retrofit, the request continues and its callback still
     * runs.
     */
    fun cancelUpload() {
        uploadJob?.cancel()
    }


    fun getRetryCount(): Int {
        return retryCount
    }

    fun getServerBusyRetryCount(): Int {
        return serverBusyRetryCount
    }

    /**
     * Accepts null, which is the value a successful save leaves.
     */
    fun setErrorCode(errorCode: Int?) {
        this.errorCode = errorCode
    }

    fun isNsfw(): Boolean {
        return nsfw
    }

    /**
     * Launches the fetch in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun loadAlleDorData() {
        viewModelScope.launch {
            alleDorRepository.fetchAlleDorData()
        }
    }
}
