/*
 * Generates a styled photo by uploading the image at PhotoManager's result path, together with the
 * current style's id and prompt, then writes the returned image to the cache directory and records
 * its path in PhotoManager. generatePhoto builds the request on Dispatchers.IO and enqueues a
 * Retrofit call whose callbacks set nsfw, errorCode and taskStatus. A 503 response is retried
 * after a delay, and transport failures are retried at once, with counters that accumulate for the
 * life of the ViewModel. Screen state lives in a StateFlow synced from PhotoManager, while
 * cropping runs through an RxJava call into LiveData.
 */
package app.di9

import android.app.Application
import android.content.Context
import android.graphics.RectF
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import aspectratio.AspectRatio
import base.BaseViewModel
import app.billing.PremiumGate
import com.elrino.artimindchatbox.data.NotificationRepository
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.main.dalritro.model.Photo
import com.main.dalritro.model.RatioEnum
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import cropper.CropResult
import cropper.ImageCropper
import croprequest.CropRequest
import cropview.CropState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.fashion.FashionStyleRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InterruptedIOException
import java.util.NoSuchElementException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.ai.network.NetworkUseCase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import app.editor.state.PhotoManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import prefs3.TaskStatusStore
import dalritro.bitmap.ImagePartFactory

@HiltViewModel
class GeneratePhotoViewModel @Inject constructor(
    private val alleDorRepository: FashionStyleRepository,
    private val useCase: NetworkUseCase,
    private val dataStore: TaskStatusStore
) : BaseViewModel() {

    /**
     * Holds photo, style, ratio and resultCode for the screen; each change goes through update so
     * copies replace the value atomically.
     */
    private val _uiState = MutableStateFlow(GenerateState())
    val uiStateFlow = _uiState.asStateFlow()

    /**
     * In-memory status that only this class changes: IDLE when a generation starts or is
     * cancelled, COMPLETED after the image is written, ERROR after the final failure.
     */
    private var taskStatus = TaskStatus.IDLE
    private var cropRequest: CropRequest? = null
    /**
     * The upstream is kept alive for 5 seconds after the last subscriber leaves; its initial value
     * is taskStatus at construction time, which is IDLE.
     */
    val taskStatusFlow = dataStore.observeActiveStatuses()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = taskStatus
        )

    /**
     * True only when the response header "nsfw" equals "yes"; a missing header counts as "no".
     */
    private var nsfw = false
    /**
     * Counts onFailure retries. Nothing in this class resets it, so the limit of three applies
     * across every generation, not per attempt.
     */
    private var retryCount = 0
    /**
     * Counts retries on 503 responses; like retryCount, it is never reset here.
     */
    private var serviceBusyRetries = 0
    /**
     * Null at start and on success; after the final failure it holds 503, 429 or -1.
     */
    private var errorCode: Int? = null
    private var generateJob: Job? = null
    /**
     * Always the most recently enqueued call, replaced on each retry, so cancelPendingRequest
     * cancels only the latest one.
     */
    private var pendingCall: Call<ResponseBody>? = null
    private var styleSaveJob: Job? = null

    private val styleRepository: NotificationRepository = NotificationRepository.getInstance()
    private var pendingDisposable: Disposable? = null

    private val disposables = CompositeDisposable()

    /**
     * Starts with a free aspect ratio; if the value were ever null, both update paths would leave
     * it null.
     */
    private val cropState = MutableLiveData(
        CropState(
            aspectRatio = AspectRatio.ASPECT_FREE
        )
    )
    private val cropResult = MutableLiveData<CropResult>()

    init {
        // Copies the photo and style already held by PhotoManager so a new screen starts from the
        // shared selection.
        syncStateWithPrefs()
    }

    fun isTaskFinished(): Boolean {
        return taskStatus == TaskStatus.COMPLETED || taskStatus == TaskStatus.ERROR
    }

    fun isNsfw(): Boolean {
        return nsfw
    }

    fun isPremiumStyle(): Boolean {
        val currentState = _uiState.value
        // True only for a non-premium user whose selected style has a type of exactly "premium".
        return (!PremiumGate.getInstance()
            .isPremium) && currentState.styleModel != null && currentState.styleModel.type == "premium"
    }

    fun setSelectedPhoto(photo: Photo?) {
        _uiState.update {
            it.copy(photo = photo)
        }
    }

    fun cropImage(cropRequest: CropRequest, app: Application) {
        this.cropRequest = cropRequest
        // The crop runs on the io scheduler and its result is delivered on the main thread; on
        // error it is only logged and cropResult keeps its old value.
        val disposable = ImageCropper.cropImage(cropRequest.uri, app.applicationContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { cropResult.value = it },
                { e ->
                    Log.e(tag, "setCropRequest:", e)
                }
            )
        disposables.add(disposable)

        val current = cropState.value
        // The request rect is applied right away, before the asynchronous crop result arrives.
        cropState.value = current?.withRequest(cropRequest.rect)
    }

    fun setErrorCode(errorCode: Int?) {
        this.errorCode = errorCode
    }

    fun setRatio(ratio: AspectRatio) {
        _uiState.update { it.copy(ratio = ratio) }
    }

    fun updateCropRect(cropRect: RectF) {
        val current = cropState.value
        cropState.value = current?.withCropRect(cropRect)
    }

    fun setStyleModel(styleModel: StyleModel?) {
        _uiState.update { it.copy(styleModel = styleModel) }
        // Also written to PhotoManager because generatePhoto and appendStylePrompt read the style
        // from there, not from _uiState.
        PhotoManager.instance.styleModel = styleModel
    }

    fun setResultCode(resultCode: Int?) {
        _uiState.update { it.copy(resultCode = resultCode) }
    }

    // Dimension ratio of the selected output ratio
    fun getDimensionRatio(): String {
        // Reads PhotoManager's ratio, not the ratio set by setRatio; any value not listed falls
        // back to "W, 1:1".
        return when (PhotoManager.instance.ratio) {
            RatioEnum.RATIO_2_3 -> "2:3"
            RatioEnum.RATIO_4_5 -> "4:5"
            RatioEnum.RATIO_9_16 -> "9:16"
            RatioEnum.RATIO_16_9 -> "H, 16:9"
            else -> "W, 1:1"
        }
    }

    private suspend fun writeImageToCache(context: Context, body: ResponseBody) {
        // A random UUID name gives each result its own file, so earlier outputs are never
        // overwritten.
        val file = File(context.cacheDir, UUID.randomUUID().toString() + ".png")
        body.byteStream().use { inputStream ->
            FileOutputStream(file).use { os ->
                val buffer = ByteArray(1024)
                var length: Int
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while (inputStream.read(buffer).also { length = it } != -1) {
                    os.write(buffer, 0, length)
                }
                os.flush()
            }
        }
        val output = file.absolutePath
        PhotoManager.instance.outputPath = output
        // This collector runs until viewModelScope ends or the next written image replaces it.
        styleSaveJob?.cancel()
        styleSaveJob = viewModelScope.launch {
            alleDorRepository.observeMaleStyles().collectLatest {
                // Saves only when the emitted list is non-empty and the current style has an id.
                if (it.isNotEmpty() && PhotoManager.instance.styleModel?.id != null) {
                    styleRepository.saveDailyNotificationStyle(it)
                }
            }
        }
        errorCode = null
        // Set after outputPath, so by the time COMPLETED is observed the path already points at
        // the written file.
        taskStatus = TaskStatus.COMPLETED
        Log.d(tag, "handleRequestSuccessfully: ${taskStatus.name}")
    }

    fun saveStyleId(styleModel: StyleModel) {
        // The !! throws NullPointerException for a style without an id.
        styleRepository.addExcludedStyleId(styleModel.id!!)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the crop subscriptions; coroutines in viewModelScope are cancelled with the
        // scope itself.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        pendingDisposable?.dispose()
    }

    fun generatePhoto(context: Context) {
        // Each call, including every retry, resets the status to IDLE and clears the error before
        // the request is built.
        taskStatus = TaskStatus.IDLE
        errorCode = null
        // Replaces generateJob, so a later cancel reaches only the newest launch.
        generateJob = viewModelScope.launch(Dispatchers.IO) {
            val path = PhotoManager.instance.resultPath
            val styleModel = PhotoManager.instance.styleModel
            // Sent as a text/plain part; it is null when there is no style or the style has no id.
            val styleModelId = styleModel?.id?.let {
                it.toRequestBody("text/plain".toMediaType())
            }
            val image = path?.let {
                ImagePartFactory.create(context, it)
            }
            // If there is no result path or the part cannot be built, the method returns and
            // taskStatus stays IDLE.
            if (image == null) {
                return@launch
            }

            val call: Call<ResponseBody> = useCase.createPromptCall(
                image,
                styleModelId,
                "".appendStylePrompt().toRequestBody("text/plain".toMediaType())
            )
            pendingCall = call
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Responses to a cancelled call are ignored so they cannot overwrite the
                    // status after cancelPendingRequest.
                    if (call.isCanceled) return
                    if (response.isSuccessful) {
                        val status = response.headers().get("nsfw")
                        nsfw = (status ?: "no") == "yes"
                        val body = response.body()
                        if (body != null) {
                            // The body is written in a separate coroutine that generateJob does
                            // not track, so cancelling the job does not stop the write.
                            viewModelScope.launch(Dispatchers.IO) {
                                writeImageToCache(context, body)
                            }
                        }
                    } else {
                        AnalyticsLogger.logEventWithParams(
                            "generate_error",
                            mapOf("message" to "status_code: ${response.code()}; message: ${response.message()}")
                        )
                        // Service busy: retry after a short delay
                        if (response.code() == 503 && serviceBusyRetries <= 15) {
                            // The count is checked before it is incremented, so values 0 through
                            // 15 pass. That allows 16 delayed retries; the 17th consecutive 503
                            // ends in an error.
                            serviceBusyRetries++
                            generateJob = viewModelScope.launch {
                                // Waits 2000 ms before retrying; the new generatePhoto overwrites
                                // generateJob again with its own launch.
                                delay(2000)
                                generatePhoto(context)
                            }
                        } else {
                            // Reached on any non-success code once retrying is not allowed. 503
                            // and 429 are logged as Failed and kept as the error code, and every
                            // other code becomes -1.
                            when (response.code()) {
                                503 -> {
                                    AnalyticsLogger.logEventWithParam(
                                        "ai_generate_status",
                                        "status",
                                        "Failed"
                                    )
                                    setErrorCode(503)
                                }

                                429 -> {
                                    AnalyticsLogger.logEventWithParam(
                                        "ai_generate_status",
                                        "status",
                                        "Failed"
                                    )
                                    setErrorCode(429)
                                }

                                else -> {
                                    setErrorCode(-1)
                                }
                            }
                            taskStatus = TaskStatus.ERROR
                            // Cleared so no earlier output path is read as this request's result.
                            PhotoManager.instance.outputPath = null
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    if (call.isCanceled) return
                    AnalyticsLogger.logEventWithParams(
                        "generate_error",
                        mapOf("message" to "message: ${t.message}")
                    )
                    // Pre-increment: failures one to three retry at once with no delay, and the
                    // fourth sets the error.
                    if (++retryCount <= 3) {
                        generatePhoto(context)
                    } else {
                        if (t is InterruptedIOException) {
                            setErrorCode(-1)
                        } else {
                            setErrorCode(-1)
                        }
                        taskStatus = TaskStatus.ERROR
                        PhotoManager.instance.outputPath = null
                    }
                }
            })
        }
    }

    /**
     * Returns the receiver unchanged when there is no style or the style is marked none; a null
     * positivePrompt still appends ", ".
     */
    private fun String.appendStylePrompt(): String {
        val styleModel = PhotoManager.instance.styleModel
        if (styleModel != null) {
            if (styleModel.isNone) {
                return this
            }
            return this + ", " + (styleModel.positivePrompt ?: "")
        }
        return this
    }

    fun cancelGenerateJob() {
        // Cancels only the coroutine; an already enqueued call keeps running and its callbacks
        // still update state.
        generateJob?.cancel()
    }

    fun cancelPendingRequest() {
        pendingDisposable?.dispose()
        // A cancelled call makes both callbacks return early through their isCanceled check.
        pendingCall?.cancel()
        generateJob?.cancel()
        taskStatus = TaskStatus.IDLE
    }

    fun syncStateWithPrefs() {
        // Pulls both style and photo from PhotoManager, overwriting whatever _uiState held.
        _uiState.update {
            it.copy(
                styleModel = PhotoManager.instance.styleModel,
                photo = PhotoManager.instance.photo
            )
        }
    }

    fun syncRatioFromPrefs() {
        _uiState.update {
            it.copy(
                photo = PhotoManager.instance.photo
            )
        }
    }

    fun syncStyleFromPrefs() {
        _uiState.update {
            it.copy(
                styleModel = PhotoManager.instance.styleModel
            )
        }
    }

    fun loadStyleModelFromDb(styleId: String, onComplete: (StyleModel) -> Unit) {
        viewModelScope.launch {
            try {
                // Takes only the first emission; a null style does not reach onComplete. If the
                // flow completes empty, the NoSuchElementException is logged. onComplete runs on
                // viewModelScope's main dispatcher.
                val styleModel = alleDorRepository.observeStyle(styleId).first()
                styleModel?.let { onComplete(it) }
            } catch (e: NoSuchElementException) {
                Log.e(tag, "getStyleModelFromDB: ", e)
            }
        }
    }

    fun fetchAlleDorData() {
        viewModelScope.launch {
            // Calls clearStyleCache only.
            alleDorRepository.clearStyleCache()
        }
    }

    fun getResultLiveData(): LiveData<CropResult> {
        // Returned as LiveData so callers can observe but not set the crop result.
        return cropResult
    }

    fun getCropLiveData(): LiveData<CropState> {
        return cropState
    }

    /**
     * Read-only views of the error and retry counters, which only this class changes.
     */
    val currentErrorCode: Int?
        get() = errorCode

    val currentRetryCount: Int
        get() = retryCount

    val currentServiceBusyRetries: Int
        get() = serviceBusyRetries
}
