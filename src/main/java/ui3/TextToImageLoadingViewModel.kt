/*
 * Runs one text-to-image request and keeps the resulting image paths for a caller watching
 * loading. generatePhoto fills in defaults for unset settings, sizes the output from
 * PhotoManager's aspect ratio and calls the network use case. Success saves the PNG to the cache
 * directory, optionally adds a watermarked copy and counts the generation, while failure clears
 * both paths. Both outcomes then emit true.
 */
package ui3

import app.analytics.TtmAnalytics
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.createTextRequestBody
import com.elrino.artimindchatbox.utils.resizeImageFile
import com.elrino.artimindchatbox.utils.saveResponseBodyAsPng
import com.elrino.artimindchatbox.utils.scaleRatioToMultipleOf8
import dagger.hilt.android.lifecycle.HiltViewModel
import app.editor.state.PhotoManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ai.network.NetworkUseCase
import app.ai.network.fold
import app.resources2.DrawableIds
import model.TextToImageModel

/**
 * Requests a text-to-image generation and signals through [loading] once the request has finished.
 */
@HiltViewModel
class TextToImageLoadingViewModel @Inject constructor(
    private val useCase: NetworkUseCase
) : ViewModel() {

    /**
     * Disposed in onCleared, so any Rx subscription added to it ends with the ViewModel.
     */
    private val engine: CompositeDisposable by lazy { createEngine() }

    /**
     * Starts false, and generatePhoto only ever sets it to true, on success and on failure alike.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    /**
     * Written on an IO thread before loading emits true, so read these only after that.
     */
    var filePath: String? = null
    var watermarkFilePath: String? = null

    private fun createEngine() = CompositeDisposable()

    private fun clearFlag() {
        AppPreferences.getInstance().setImageArtGenerated(false)
    }

    fun generatePhoto(
        context: Context,
        modelGenerate: TextToImageModel,
        noWatermark: Boolean = false,
        modelName: String,
        extraInfo: String?
    ) {
        // viewModelScope cancels the request and the nested IO saves when the ViewModel is
        // cleared.
        viewModelScope.launch {
            TtmAnalytics.logTtmAiGenerate(modelName, extraInfo)
            clearFlag()

            // A value of 0 counts as unset and gets a default: steps 0 becomes 10, while steps 25
            // stays 25. Batch comes from the model's seed and is 5 when that is 0.
            val steps = if (modelGenerate.steps != 0) modelGenerate.steps else 10
            val cfg = if (modelGenerate.guidance != 0) modelGenerate.guidance else 30
            val batch = if (modelGenerate.seed != 0) modelGenerate.seed else 5

            val ratio = PhotoManager.instance.aspectRatio
            // The first value of the returned pair is used as the height and the second as the
            // width.
            val (heightPx, widthPx) = scaleRatioToMultipleOf8(ratio)

            val result = useCase.generateTextToImageForm(
                modelGenerate.url,
                createTextRequestBody(modelGenerate.prompt),
                createTextRequestBody(modelGenerate.negativePrompt),
                modelGenerate.variant,
                createTextRequestBody(modelGenerate.style),
                createTextRequestBody(modelGenerate.model),
                steps,
                cfg,
                batch,
                heightPx,
                widthPx
            )
            // Either way the loading screen is released by emitting true
            result.fold(
                { responseBody ->
                    launch(Dispatchers.IO) {
                        val root = context.cacheDir
                        val originalFile = responseBody.saveResponseBodyAsPng(root)
                        filePath = originalFile.absolutePath

                        if (!noWatermark) {
                            val wmFile = originalFile.resizeImageFile(
                                context,
                                "response_with_watermark.png",
                                DrawableIds.watermark
                            )
                            watermarkFilePath = wmFile.absolutePath
                        }

                        // The generation count grows only after a successful save.
                        AppPreferences.getInstance().run {
                            setTextImageGenTimes(getTextImageGenTimes() + 1)
                        }

                        // Emitted last, after the paths are set, so a collector reacting to true
                        // finds them ready.
                        mutableLoading.emit(true)
                    }
                },
                {
                    // Failure also emits true, with no paths, so the result screen shows the
                    // failure instead of an earlier run's image.
                    launch(Dispatchers.IO) {
                        filePath = null
                        watermarkFilePath = null
                        mutableLoading.emit(true)
                    }
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Reading the lazy engine here creates it if it was never used, then disposes it.
        engine.dispose()
    }

}
