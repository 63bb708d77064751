/*
 * Runs one image-generation request for the loading screen and reports its outcome through the
 * taskStatus held in the UI state. loadIntentExtras should run before onGenerateClick, because it
 * sets the selected style, the prompt, the image path and both retry counters. Each attempt first
 * waits, then stores a Date-string id in actionUnique and enqueues a multipart call with the
 * image, the style id and the prompt. On success the body is written to a cache file only if its
 * id is still the latest one. Failures call startGenerate again, counted by genFailCount, while
 * HTTP 503 uses styleRegenCount first.
 */
package com.elrino.artimindchatbox.classes.us.loading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.ai.network.NetworkUseCase
import app.billing.PremiumGate
import app.config.ErrorStrings
import config.RemoteConfig
import app.editor.state.PhotoManager
import app.fashion.FashionStyleRepository
import app.synevan.utils.ToastHelper
import base.BaseViewModel
import dalritro.bitmap.ImagePartFactory
import com.elrino.artimindchatbox.data.NotificationRepository
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.main.dalritro.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@HiltViewModel
class UsGenerateLoadingViewModel @Inject constructor(
    private val alleDorRepository: FashionStyleRepository,
    private val useCase: NetworkUseCase
) : BaseViewModel() {

    private val _state = MutableStateFlow(GenerateLoadingUiState())
    val state: StateFlow<GenerateLoadingUiState> = _state.asStateFlow()

    private val appData: NotificationRepository = NotificationRepository.getInstance()

    /**
     * Both counters are set from Intent extras in loadIntentExtras, so a caller can pass in a
     * retry budget that is already partly used.
     */
    private var genFailCount = 0
    private var styleRegenCount = 0

    /**
     * Set from the last successful response's header and false until one arrives.
     */
    private var nsfwFlag: Boolean = false

    /**
     * Holds the style-list collector so that each new result can cancel the previous collection.
     */
    private var styleSaveJob: Job? = null

    fun updateImageUri(uri: String) {
        _state.update { it.copy(imageUri = uri) }
    }

    public override fun onCleared() {
        clearGeneratedImages()
        super.onCleared()
    }

    fun clearGeneratedImages() {
        // Emptying actionUnique makes any response still in flight fail the id check in
        // writeImageToCache, so it is not saved.
        _state.value.actionUnique.clear()
    }

    fun loadIntentExtras(intent: Intent) {
        val pathFile = intent.getStringExtra("PATH")
        val promptStr = intent.getStringExtra("PROMPT") ?: ""
        _state.update {
            it.copy(
                selectedStyle = PhotoManager.instance.styleModel,
                prompt = promptStr,
                imageUri = pathFile
            )
        }
        // Missing extras default to 0, which gives the full retry budget.
        genFailCount = intent.getIntExtra("CURRENT_TIME_GEN_FAIL", 0)
        styleRegenCount = intent.getIntExtra("CURRENT_REGEN_TIMES_STYLE_ERROR", 0)
    }

    fun isNsfw(): Boolean = nsfwFlag

    fun isPremiumLocked(): Boolean {
        val isPremium = PremiumGate.getInstance().isPremium()
        // A null style gives a null type, so the result is false; only the exact type "premium"
        // locks a non-premium user.
        return !isPremium && _state.value.selectedStyle?.type == "premium"
    }

    fun onGenerateClick(context: Context) {
        if (_state.value.selectedStyle == null) {
            ToastHelper.show(context, context.resources.getString(ErrorStrings.noStyleSelected))
            // With no style there is nothing to send, so the screen gets the same ERROR status as
            // a failed generation.
            _state.value.taskStatus.postValue(TaskStatus.ERROR)
        } else {
            startGenerate(context)
        }
    }

    private fun readNsfwHeader(response: Response<ResponseBody>?) {
        // A missing header counts as "no", and only the exact, case-sensitive "yes" sets the flag.
        val value = response?.headers()?.get("nsfw") ?: "no"
        nsfwFlag = value == "yes"
    }

    private fun appendStylePrompt(base: String): String {
        val style = _state.value.selectedStyle ?: return base
        if (style.isNone) return base
        // For example, base "a cat" with positivePrompt "oil painting" gives "a cat, oil
        // painting"; a null positivePrompt gives "a cat, " with nothing after the comma.
        return "$base, ${style.positivePrompt ?: ""}"
    }

    private fun writeImageToCache(context: Context, id: String, body: ResponseBody) {
        // Only the result of the most recent request is kept
        val shouldSave = id == _state.value.actionUnique.lastOrNull()
        if (!shouldSave) return

        // A random name means each saved result gets its own file and does not overwrite an
        // earlier one.
        val imgFile = File(context.cacheDir, "${UUID.randomUUID()}.png")
        try {
            body.byteStream().use { readStream ->
                FileOutputStream(imgFile).use { byteOs ->
                    val data = ByteArray(1024)
                    var count: Int
                    // Copies in 1024-byte chunks; count holds the bytes from each read, and -1
                    // ends the loop.
                    while (readStream.read(data).also { count = it } != -1) {
                        byteOs.write(data, 0, count)
                    }
                    byteOs.flush()
                }
            }
        } catch (e: IOException) {
            // The partial file is removed and outputPath is left unchanged, so no truncated image
            // is used.
            imgFile.delete()
            _state.value.taskStatus.postValue(TaskStatus.ERROR)
            return
        }

        // outputPath is set only after the whole body has been written.
        PhotoManager.instance.outputPath = imgFile.absolutePath
        styleSaveJob?.cancel()
        styleSaveJob = viewModelScope.launch {
            // This collection lasts until a later result replaces it, and every non-empty
            // emission saves the list again.
            alleDorRepository.observeMaleStyles().collectLatest { styleList ->
                if (styleList.isNotEmpty()) {
                    val styleModel = PhotoManager.instance.styleModel
                    // The list is saved only while a selected style with an id exists.
                    if (styleModel != null && styleModel.id != null) {
                        appData.saveDailyNotificationStyle(styleList)
                    }
                }
            }
        }
        // COMPLETED is posted right after the collector starts, without waiting for the style list
        // to be saved.
        _state.value.taskStatus.postValue(TaskStatus.COMPLETED)
    }

    private fun trackGenerateEvent() {
        val funcModel = _state.value.selectedStyle
        val bundle = Bundle()
        funcModel?.let {
            bundle.putString("style", it.name)
            bundle.putString("original_style", it.name)
        }
        bundle.putString("image_input", "Yes")
        AnalyticsLogger.logEventWithBundle("ai_generate", bundle)
        RemoteConfig.getInstance().onGenerateStarted()
    }

    private fun startGenerate(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each attempt waits two seconds first, and retries do too, because they come back
            // through this method.
            delay(2000)
            trackGenerateEvent()
            val id = Date().toString()
            // Clearing before adding leaves only this attempt's id, so a response to an earlier
            // attempt no longer matches.
            _state.value.actionUnique.clear()
            _state.value.actionUnique.add(id)
            _state.value.taskStatus.postValue(TaskStatus.PROCESSING)

            // With no imageUri the image part is null and is passed to the call as null.
            val imgRequestPart = _state.value.imageUri?.let {
                ImagePartFactory.create(context, it)
            }
            val filterId = _state.value.selectedStyle?.id?.let {
                it.toRequestBody("text/plain".toMediaType())
            }
            val textRequest = appendStylePrompt(_state.value.prompt)
                .toRequestBody("text/plain".toMediaType())

            val call = useCase.createPromptCall(imgRequestPart, filterId, textRequest)
            call.enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    AnalyticsLogger.logEventWithParams(
                        "generate_error",
                        mapOf("message" to "message: ${t.message}")
                    )
                    // This counter is shared with the non-503 branch of onResponse. Starting from
                    // 0, failures 1 to 3 retry and the fourth posts a status.
                    genFailCount += 1
                    // Retry up to three times before reporting the failure
                    if (genFailCount <= 3) {
                        // The retry launches a new coroutine with its own delay and a new id, and
                        // the return skips clearing outputPath.
                        startGenerate(context)
                        return
                    } else if (t is InterruptedIOException) {
                        // Timeouts such as SocketTimeoutException are InterruptedIOException
                        // subtypes, so they are reported as NETWORK_ERROR.
                        _state.value.taskStatus.postValue(TaskStatus.NETWORK_ERROR)
                    } else {
                        _state.value.taskStatus.postValue(TaskStatus.ERROR)
                    }
                    // Clearing the path means no earlier result is taken as this attempt's output.
                    PhotoManager.instance.outputPath = null
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        readNsfwHeader(response)
                        // If a successful response has a null body, nothing is written and no
                        // status is posted.
                        response.body()?.let { writeImageToCache(context, id, it) }
                    } else {
                        AnalyticsLogger.logEventWithParams(
                            "generate_error",
                            mapOf("message" to "status_code: ${response.code()}; message: ${response.message()}")
                        )
                        // 503 is retried on its own counter, up to 15 extra times
                        if (response.code() == 503 && styleRegenCount <= 15) {
                            styleRegenCount += 1
                            startGenerate(context)
                            return
                        }
                        // Once the 503 budget is spent, a 503 falls through to the general counter
                        // like any other error code.
                        genFailCount += 1
                        if (genFailCount <= 3) {
                            startGenerate(context)
                        } else {
                            // After retries run out, 429 maps to ERROR_SERVER_GEN, 503 maps to
                            // ERROR_STYLE_GEN, and every other code maps to ERROR.
                            when (response.code()) {
                                429 -> _state.value.taskStatus.postValue(TaskStatus.ERROR_SERVER_GEN)
                                503 -> _state.value.taskStatus.postValue(TaskStatus.ERROR_STYLE_GEN)
                                else -> _state.value.taskStatus.postValue(TaskStatus.ERROR)
                            }
                            PhotoManager.instance.outputPath = null
                        }
                    }
                }
            })
        }
    }
}
