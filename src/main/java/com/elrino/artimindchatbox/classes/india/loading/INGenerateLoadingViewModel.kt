/*
 * Runs one image generation request and reports its progress to a loading screen. Callers fill the
 * state with updateFromIntent or setImageUri, then call startGenerateForm, which sends the prompt,
 * the style id and an optional compressed image as a multipart form. Status moves through the
 * shared taskStatus LiveData: PROCESSING while the request is built, then COMPLETED once the
 * returned image is cached and its path stored in PhotoManager, or an error status with that path
 * cleared. Each success also starts a collector that saves the repository's male style list as the
 * daily notification styles.
 */
package com.elrino.artimindchatbox.classes.india.loading

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.elrino.artimindchatbox.data.NotificationRepository
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.main.dalritro.model.TaskStatus
import app.ai.network.NetworkUseCase
import app.ai.network.foldAll
import app.editor.state.PhotoManager
import app.fashion.FashionStyleRepository
import dalritro.bitmap.BitmapUtils
import bitmap.PreloadFlags
import config.RemoteConfig
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Date
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class INGenerateLoadingViewModel @Inject constructor(
    private val alleDorRepository: FashionStyleRepository,
    private val useCase: NetworkUseCase
) : BaseViewModel() {

    /**
     * Updates go through update with copy, which replaces the state object but keeps the same
     * taskStatus LiveData, so an observer attached once keeps receiving status changes.
     */
    private val _uiState = MutableStateFlow(GenerateLoadingUiState())
    val uiStateFlow: StateFlow<GenerateLoadingUiState> = _uiState.asStateFlow()

    private val stylesRepository: NotificationRepository = NotificationRepository.getInstance()

    /**
     * Holds the single style-saving collector. Each success cancels the previous one before
     * starting another.
     */
    private var styleSaveJob: Job? = null

    // Appends the selected style's positive prompt unless the style is "none"
    private fun appendStylePrompt(base: String): String {
        // For example, prompt "cat" with positivePrompt "anime" gives "cat, anime". A null
        // positivePrompt gives "cat, ". No selected style leaves "cat" unchanged.
        return _uiState.value.selectedStyle?.let { selectedStyle ->
            if (selectedStyle.isNone) base else "$base, ${selectedStyle.positivePrompt ?: ""}"
        } ?: base
    }

    /**
     * Returns at once because the copy and the status change run in a new IO coroutine, so
     * startGenerate finishes before the file exists.
     */
    private fun handleResultSuccess(context: Context, body: ResponseBody) {
        viewModelScope.launch(Dispatchers.IO) {
            val file = File(context.cacheDir, UUID.randomUUID().toString() + ".png")
            val inputStream: InputStream = body.byteStream()
            inputStream.use {
                val fileOutputStream = FileOutputStream(file)
                fileOutputStream.use {
                    // Copies 1024 bytes at a time until read returns -1 at the end of the stream.
                    // Both streams are closed by use.
                    val buffer = ByteArray(1024)
                    var read: Int
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        fileOutputStream.write(buffer, 0, read)
                    }
                    fileOutputStream.flush()
                }
            }
            // Set before COMPLETED is posted, so an observer reacting to COMPLETED finds the new
            // file path.
            PhotoManager.instance.outputPath = file.absolutePath
            // Runs on its own and keeps collecting until the next success or until viewModelScope is cancelled.
            // collectLatest drops an unfinished save when a newer list arrives.
            styleSaveJob?.cancel()
            // Launched without a dispatcher, so the collector runs on viewModelScope's default
            // rather than IO. It saves only when the list is non-empty and PhotoManager still
            // holds a style id.
            styleSaveJob = viewModelScope.launch {
                alleDorRepository.observeMaleStyles().collectLatest { currentList ->
                    if (currentList.isNotEmpty() && PhotoManager.instance.styleModel?.id != null) {
                        stylesRepository.saveDailyNotificationStyle(currentList)
                    }
                }
            }
            _uiState.value.taskStatus.postValue(TaskStatus.COMPLETED)
        }
    }

    /**
     * Runs at the start of every request, before any status is posted. Both style keys carry the
     * same name.
     */
    private fun logGenerateEvent() {
        val params = Bundle()
        _uiState.value.selectedStyle?.let {
            params.putString("style", it.name)
            params.putString("original_style", it.name)
        }
        params.putString("image_input", "Yes")
        AnalyticsLogger.logEventWithBundle("ai_generate", params)
        RemoteConfig.getInstance().onGenerateStarted()
    }

    private suspend fun startGenerate(context: Context) {
        withContext(Dispatchers.IO) {
            logGenerateEvent()
            val date = Date().toString()
            // Leaves exactly one entry in actionUnique for each request: the start time as text.
            _uiState.value.actionUnique.clear()
            _uiState.value.actionUnique.add(date)
            _uiState.value.taskStatus.postValue(TaskStatus.PROCESSING)
            // Only a null path skips the image part. Otherwise the path is compressed, turned back
            // into a file and sent under the form field "file".
            val imagePart: MultipartBody.Part? = _uiState.value.imageUri?.let { path ->
                val compressedBitmap = BitmapUtils.compressForAi(context, path, 0f)
                val uri = Uri.fromFile(File(compressedBitmap.first))
                val imgFile = PreloadFlags.uriToFile(context, uri, false)
                // Keeps the text after the last slash, so /data/cache/x.jpg gives x.jpg.
                val fileName = imgFile.absolutePath.substring(imgFile.absolutePath.lastIndexOf("/") + 1, imgFile.absolutePath.length)
                val fileRequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), imgFile)
                MultipartBody.Part.createFormData("file", fileName, fileRequestBody)
            }
            val requestBodyPrompt = RequestBody.create("text/plain".toMediaTypeOrNull(), appendStylePrompt(_uiState.value.prompt))
            val requestBodyId = _uiState.value.selectedStyle?.id?.let {
                RequestBody.create("text/plain".toMediaTypeOrNull(), it)
            }
            val result = useCase.generateForm(
                image = imagePart,
                id = requestBodyId,
                prompt = requestBodyPrompt
            )
            // Every failure branch clears PhotoManager.outputPath and posts an error. 429 maps to
            // ERROR_SERVER_GEN and 503 to ERROR_STYLE_GEN. Other codes and unknown errors map to
            // ERROR, and network failures map to NETWORK_ERROR.
            result.foldAll(
                onSuccess = { body -> handleResultSuccess(context, body) },
                onApiError = { code ->
                    when (code) {
                        429 -> _uiState.value.taskStatus.postValue(TaskStatus.ERROR_SERVER_GEN)
                        503 -> _uiState.value.taskStatus.postValue(TaskStatus.ERROR_STYLE_GEN)
                        else -> _uiState.value.taskStatus.postValue(TaskStatus.ERROR)
                    }
                    PhotoManager.instance.outputPath = null
                },
                onNetworkError = {
                    PhotoManager.instance.outputPath = null
                    _uiState.value.taskStatus.postValue(TaskStatus.NETWORK_ERROR)
                },
                onUnknownError = {
                    PhotoManager.instance.outputPath = null
                    _uiState.value.taskStatus.postValue(TaskStatus.ERROR)
                }
            )
        }
    }

    fun clearActionUnique() {
        _uiState.value.actionUnique.clear()
    }

    fun updateFromIntent(intent: Intent) {
        // The style comes from PhotoManager, not the intent. A missing PROMPT extra
        // becomes "" and a missing PATH extra stays null.
        _uiState.update { state ->
            state.copy(
                selectedStyle = PhotoManager.instance.styleModel,
                prompt = intent.getStringExtra("PROMPT") ?: "",
                imageUri = intent.getStringExtra("PATH")
            )
        }
    }

    /**
     * Without a selected style it posts ERROR and sends nothing, so updateFromIntent must run
     * first to fill selectedStyle from PhotoManager.
     */
    fun startGenerateForm(context: Context) {
        if (_uiState.value.selectedStyle == null) {
            _uiState.value.taskStatus.postValue(TaskStatus.ERROR)
            return
        }
        viewModelScope.launch {
            startGenerate(context)
        }
    }

    /**
     * Replaces only imageUri. Called after updateFromIntent, it overrides the PATH extra; called
     * before it, it is overwritten.
     */
    fun setImageUri(uriString: String) {
        _uiState.update { it.copy(imageUri = uriString) }
    }

    /**
     * Empties the shared list. The style collector stops because viewModelScope is cancelled along
     * with the ViewModel.
     */
    public override fun onCleared() {
        clearActionUnique()
        super.onCleared()
    }
}
