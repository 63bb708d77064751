package com.elrino.artimindchatbox.classes.main.synevan.ui.generating

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elrino.artimindchatbox.utils.AppPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ai.model.SyneVanRequest
import model.ScaleValue
import app.ai.network.ApiServiceAIRepo as ApiServiceAiRepo
import app.ai.network.StyleApiClient
import app.viewmodel.ScopedViewModel
import java.io.File

class SyneVanGeneratingViewModel(private val serviceRepo: ApiServiceAiRepo)  : ScopedViewModel() {
    companion object {
        private val VIEW_MODEL_INITIALIZER = viewModelFactory {
            initializer {
                SyneVanGeneratingViewModel(
                    ApiServiceAiRepo(StyleApiClient.getStyleApi())
                )
            }
        }
        val viewModelInitializer: ViewModelProvider.Factory
            get() = VIEW_MODEL_INITIALIZER
    }

    private var generation: Job? = null
    private var onGenerated: (File) -> Unit = {}
    private var onGenerationFailed: () -> Unit = {}

    /**
     * Runs the out-painting request in scope. onSuccess receives the generated file, and onFail is
     * called with no arguments. A screen re-created while the request runs gets its outcome through
     * its own callbacks instead of starting a second request.
     */
    fun generatePhoto(
        context: Context,
        pathPhotoOriginal: String,
        ratioSide: ScaleValue,
        prompt: String,
        onSuccess: (File) -> Unit,
        onFail: () -> Unit,
    ) {
        onGenerated = onSuccess
        onGenerationFailed = onFail
        if (generation?.isActive == true) return
        // The US counter rises once per request, before it starts, so failed attempts are counted
        // too.
        if (AppPreferences.getInstance().isRegionUs()) {
            val count = AppPreferences.getInstance().getCurrentTimeGenSyneVanUs() + 1
            AppPreferences.getInstance().setCurrentTimeGenSyneVanUs(count)
        }
        generation = getScope().launch {
            val photoFile = File(pathPhotoOriginal)

            // Edge offsets are taken directly from ratioSide, and the application cache directory
            // is passed as dirContext.
            val media = SyneVanRequest(
                file = photoFile,
                outputDir = context.applicationContext.cacheDir,
                prompt = prompt,
                leftScale = ratioSide.left,
                upScale = ratioSide.top,
                rightScale = ratioSide.right,
                downScale = ratioSide.bottom
            )
            // The repo's error code and message are dropped, so callers only learn that the
            // request failed.
            serviceRepo.generateSyneVan(
                media,
                { onGenerated(it) },
                onFail = { code, message ->
                    onGenerationFailed()
                }
            )
        }
    }
}
