/*
 * Runs one text-to-image generation for a loading screen. startGeneratePhoto fills in default
 * timeouts, reads the image size from app preferences and calls the use case inside
 * viewModelScope. On success, the response body is saved to the cache directory, a watermarked
 * copy is made if one is wanted, and both paths are kept in public fields. The loading flow turns
 * true once the request ends, whether it worked or failed, so observers should read imagePath and
 * watermarkPath after that emission.
 */
package com.elrino.artimindchatbox.classes.us.text2image.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.TextToImageUseCase
import domain.handle
import javax.inject.Inject
import model.ModelGenerate
import utils.GenerationPrefs
import utils.addWatermark
import utils.asImageSizeWH
import utils.asPartBody
import utils.saveResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import watermark.WatermarkStyle
import nx.a_2
import settings.AppPreferences

@HiltViewModel
class TextToImageLoadingGenerateViewModel @Inject constructor(
    private val useCase: TextToImageUseCase
) : ViewModel() {
    private val disposable: a_2 by lazy {
        a_2()
    }
    private val mutableLoading = MutableStateFlow(false)
    /**
     * Starts false, and this class only ever emits true to it, so it marks that the request has
     * finished rather than that it is in progress.
     */
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    var imagePath: String? = null
    var watermarkPath: String? = null

    fun startGeneratePhoto(context: Context, modelGenerate: ModelGenerate, noWatermark: Boolean = false, modelName: String, eventValue: String?) {
        viewModelScope.launch {
            AnalyticsTracker.logEvent(modelName, eventValue)
            GenerationPrefs.get().generating = false
            // Extract parameters
            val connectTimeout = if (modelGenerate.connectTimeout != 0) modelGenerate.connectTimeout else 10
            // A zero in ModelGenerate counts as unset: for example, readTimeout 0 becomes 30
            // seconds, while a readTimeout of 45 is passed through unchanged.
            val writeTimeout = if (modelGenerate.writeTimeout != 0) modelGenerate.writeTimeout else 5
            val readTimeout = if (modelGenerate.readTimeout != 0) modelGenerate.readTimeout else 30
            val (width, height) = AppPreferences.get().imageSize.asImageSizeWH()

            useCase.generate(
                modelId = modelGenerate.modelId,
                prompt = modelGenerate.prompt.asPartBody(),
                negativePrompt = modelGenerate.negativePrompt.asPartBody(),
                count = modelGenerate.count,
                style = modelGenerate.style.asPartBody(),
                ratio = modelGenerate.ratio.asPartBody(),
                connectTimeout = connectTimeout,
                readTimeout = readTimeout,
                writeTimeout = writeTimeout,
                width = width,
                height = height
            ).handle(
                onSuccess = { response ->
                    launch(Dispatchers.IO) {
                        // This block runs on Dispatchers.IO because saving and watermarking both
                        // work with files.
                        val file = response.saveResponseBody(context.cacheDir)
                        imagePath = file.absolutePath
                        if (!noWatermark) {
                            // When noWatermark is true, this step is skipped and watermarkPath
                            // keeps whatever value it had before.
                            watermarkPath = file.addWatermark(context, "response_with_watermark.png", WatermarkStyle.DEFAULT).absolutePath
                        }
                        GenerationPrefs.get().generatedCount += 1
                        // Emitted only after both paths are set, so collectors reacting to true
                        // find them filled in.
                        mutableLoading.emit(true)
                    }
                },
                onError = {
                    launch(Dispatchers.IO) {
                        // A failure also emits true but does not update imagePath, so callers tell
                        // the outcomes apart by checking the path fields.
                        mutableLoading.emit(true)
                    }
                },
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable.d()
    }
}
