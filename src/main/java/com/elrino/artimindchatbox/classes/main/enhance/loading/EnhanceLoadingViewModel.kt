/*
 * Runs the image enhancement for the loading screen and publishes its outcome. readExtras stores
 * the source path and ratio from the launching intent. enhanceImage then calls the enhance
 * repository on the IO dispatcher and emits either the result path or null on results.
 * isConnectionLost tells the collector whether that null came from an I/O failure. Extras must be
 * read before enhanceImage is called.
 */
package com.elrino.artimindchatbox.classes.main.enhance.loading

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.fashion.ImageStorage
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import java.io.IOException
import result.ApiResult

@HiltViewModel
class EnhanceLoadingViewModel @Inject constructor(
    private val localFileRepository: ImageStorage,
) : ViewModel() {

    /**
     * Replays the latest result, so one emitted while nothing collects is delivered later.
     */
    private val resultFlow = MutableSharedFlow<String?>(replay = 1)
    /**
     * A null value means there was no original path, an API error, or a success whose data had no
     * path.
     */
    val results: SharedFlow<String?> =
        resultFlow.asSharedFlow()

    var originalPath: String? = null
        private set

    /**
     * This default is used when the intent carries no ratio extra.
     */
    private var resultRatio: String = "1:1"
    private var lostConnection = false

    val isConnectionLost: Boolean get() = lostConnection

    fun enhanceImage() {
        viewModelScope.launch(Dispatchers.IO) {
            val path = originalPath
            // Without a path no request is made, null is emitted, and lostConnection keeps its
            // earlier value.
            if (path == null) {
                resultFlow.emit(null)
                return@launch
            }
            // The photo goes through the AI SDK's enhance call; a failure emits null, and a failure
            // to reach the server also marks the connection as lost.
            val result = ServiceFactory.createInstance(EnhanceRepository::class.java).genEnhanceImageAi(path)
            // The flag is set before emitting so a collector that reads it on receipt sees it for
            // this result. Any ApiError whose error is not an IOException leaves the flag false.
            lostConnection = result is ApiResult.ApiError && result.error is IOException
            // For example, an ApiSuccess whose data path is "out.jpg" emits "out.jpg", while any
            // ApiError emits null.
            resultFlow.emit((result as? ApiResult.ApiSuccess)?.data?.path)
        }
    }

    fun readExtras(intent: Intent) {
        // With no extras at all, originalPath becomes null and resultRatio falls back to "1:1".
        originalPath = intent.extras?.getString(EXTRA_ORIGINAL_PATH)
        resultRatio = intent.extras?.getString(EXTRA_RESULT_RATIO) ?: "1:1"
    }

    companion object {
        private const val EXTRA_ORIGINAL_PATH = "enhance_original_path"
        private const val EXTRA_RESULT_RATIO = "enhance_result_ratio"
    }
}
