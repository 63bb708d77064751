package com.elrino.artimindchatbox.classes.main.synevan.ui.generating

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elrino.artimindchatbox.utils.AppPreferences
import kotlinx.coroutines.launch
import model.OutPaintingRequest
import model.ScaleValue
import app.ai.network.ApiServiceAiRepo
import app.ai.network.StyleApiClient
import app.viewmodel.ScopedViewModel
import java.io.File

class SyneVanGeneratingViewModel(private val serviceRepo: ApiServiceAiRepo)  : ScopedViewModel() {
    companion object {
        private val VIEW_MODEL_INITIALIZER = viewModelFactory {
            initializer {
                SyneVanGeneratingViewModel(
                    ApiServiceAiRepo(StyleApiClient.styleApi)
                )
            }
        }
        val viewModelInitializer: ViewModelProvider.Factory
            get() = VIEW_MODEL_INITIALIZER
    }

    /**
     * Runs the out-painting request in scope. onSuccess receives the generated file, and onFail is
     * called with no arguments.
     */
    fun generatePhoto(
        context: Context,
        pathPhotoOriginal: String,
        ratioSide: ScaleValue,
        prompt: String,
        onSuccess: (File) -> Unit,
        onFail: () -> Unit,
    ) {
        // The US counter rises once per call, before the request starts, so failed attempts are
        // counted too.
        if (AppPreferences.getInstance().isRegionUs()) {
            val count = AppPreferences.getInstance().currentTimeGenSyneVanUs + 1
            AppPreferences.getInstance().currentTimeGenSyneVanUs = count
        }
        scope.launch {
            val photoFile = File(pathPhotoOriginal)

            // Edge offsets are taken directly from ratioSide, and the application cache directory
            // is passed as dirContext.
            val media = OutPaintingRequest(
                file = photoFile,
                dirContext = context.applicationContext.cacheDir,
                prompt = prompt,
                left = ratioSide.left,
                top = ratioSide.top,
                right = ratioSide.right,
                bottom = ratioSide.bottom
            )
            // The repo's error code and message are dropped, so callers only learn that the
            // request failed.
            serviceRepo.generateSyneVan(
                media,
                onSuccess,
                onFail = { code, message ->
                    onFail()
                }
            )
        }
    }
}
