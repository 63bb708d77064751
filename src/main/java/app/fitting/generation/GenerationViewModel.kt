/*
 * Runs one fitting generation per ViewModel. loadArguments puts the style id and input path into
 * the UI state. The init pipeline waits until that id matches an item from the style source, then
 * starts the call. The call downloads the style thumbnail, sends both images to the fitting
 * repository, stores the output path and sends a success or failure result on
 * generationCompleteFlow. Each outcome is also logged to analytics with a timing measured from its
 * start.
 */
package app.fitting.generation

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.Analytics
import app.analytics5.EventTimer
import app.fitting.config.FittingSdk
import app.log.AppLogger
import result.ApiResult
import app.sync.Fetcher
import app.sync.SyncSource
import dalritro.bitmap.ImagePartFactory.isNetworkAvailable
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import style.model.StyleItem

class GenerationViewModel(
    context: Context,
    styleRepository: SyncSource,
    private val fileRepository: Fetcher,
    private val fittingRepository: FittingRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * There is no replay or buffer, so a result emitted while nothing is collecting is dropped,
     * not delivered later.
     */
    private val generationComplete = MutableSharedFlow<Boolean>()

    val generationCompleteFlow: SharedFlow<Boolean> = generationComplete.asSharedFlow()

    init {
        // combine re-runs the lookup whenever the style id or the category list changes.
        // filterNotNull waits until an item with a matching itemId exists, and take(1) means the
        // API is started at most once for this ViewModel.
        _uiState
            .map { it.styleId }
            .combine(styleRepository.observeItems()) { styleId, categories ->
                categories.flatMap { it.items }
                    .firstOrNull { it.itemId == styleId }
            }
            .filterNotNull()
            .distinctUntilChanged()
            .take(1)
            .onEach { styleItem ->
                startCallFittingApi(context, styleItem)
            }
            .launchIn(viewModelScope)
    }

    private fun logGenerateStart(styleItem: StyleItem) {
        Analytics.logEvent(
            "generate",
            "feature_name" to "fitting",
            "sdk_version" to "1.2.1-alpha08",
            "option" to styleItem.categoryId,
            "style" to styleItem.name,
            "time_to_action" to EventTimer.getOrCreate().elapsedSince("generate"),
        )
    }

    /**
     * A null reason is sent as an empty string. Elapsed time is measured from the
     * "generate_result" mark set in startCallFittingApi.
     */
    private fun logGenerateResult(styleItem: StyleItem, status: String, reason: String?) {
        Log.d(
            "logEventGenerateResult",
            "styleItem: $styleItem, status: $status, failedReason: $reason",
        )
        FittingSdk.logFittingResult(
            styleItem.categoryId,
            status,
            reason.orEmpty(),
            styleItem.name,
            EventTimer.getOrCreate().elapsedSince("generate_result"),
        )
    }

    /**
     * A coroutine is launched because emit suspends until current collectors have received the
     * value.
     */
    private fun emitGenerationComplete(isSuccess: Boolean) {
        viewModelScope.launch {
            generationComplete.emit(isSuccess)
        }
    }

    private fun startCallFittingApi(context: Context, styleItem: StyleItem) {
        // inputPath is read when the call starts. loadArguments sets it in the same update as
        // styleId, so it is already present once the matching style triggers this call.
        val inputPath = _uiState.value.inputPath
        EventTimer.getOrCreate().markStart("generate_result")
        logGenerateStart(styleItem)
        // A missing input path is reported with the same "no_internet_connection" reason as having
        // no network.
        if (inputPath == null || !isNetworkAvailable(context)) {
            emitGenerationComplete(false)
            logGenerateResult(styleItem, "failed", "no_internet_connection")
            return
        }
        // The thumbnail download and the API call run on the IO dispatcher. The cache file is
        // named from the current time in milliseconds, for example "1700000000000.jpg".
        viewModelScope.launch(Dispatchers.IO) {
            val cachePath = fileRepository
                .fetch(
                    styleItem.thumbnailUrl,
                    "${System.currentTimeMillis()}.jpg"
                )

            if (cachePath == null) {
                AppLogger.logDebug(null, "VslFitting Call api failed because cloth cache path is null")
                logGenerateResult(styleItem, "failed", "none")
                emitGenerationComplete(false)
                return@launch
            }
            // When no API key is stored, the config is fetched first. runCatching swallows any
            // failure, so the fitting call still goes ahead.
            if (FittingSdk.container.promptStore.getApiKey().isEmpty()) {
                runCatching { FittingSdk.container.authStore.fetchConfig() }
            }
            when (val result = fittingRepository.fittingImage(inputPath, cachePath, styleItem.clothType)) {
                is ApiResult.ApiSuccess -> {
                    // outputPath becomes null if the success result has no data.
                    _uiState.update { it.copy(outputPath = result.data?.path) }
                    logGenerateResult(styleItem, "success", "")
                    emitGenerationComplete(true)
                }
                is ApiResult.ApiError -> {
                    // Error code 9999 is logged as "no_define", and any other code, for example
                    // 500, as "server_not_responding".
                    val reason = if (result.code == 9999) "no_define" else "server_not_responding"
                    AppLogger.logDebug(null, "VslFitting Call api failed ${result.error.message}")
                    logGenerateResult(styleItem, "failed", reason)
                    emitGenerationComplete(false)
                }
            }
        }
    }

    /**
     * The Parcelable is read under the "GENERATION_ARG" key.
     */
    fun loadArguments(bundle: Bundle?) {
        val arg = bundle?.getParcelable<GenerationArg>("GENERATION_ARG")
        // With no argument, both paths are cleared, styleId is left as it was, and failure is
        // signalled.
        if (arg == null) {
            _uiState.update {
                it.copy(
                    inputPath = null,
                    outputPath = null,
                )
            }
            emitGenerationComplete(false)
            return
        }
        _uiState.update {
            it.copy(
                styleId = arg.styleId,
                inputPath = arg.inputPath
            )
        }
    }

}
