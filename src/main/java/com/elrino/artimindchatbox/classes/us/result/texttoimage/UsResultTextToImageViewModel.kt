/*
 * Holds the state of a text-to-image result screen: the paths of the generated image and its
 * watermarked copy, the model used to make it, and the ratio and watermark flags, which are kept
 * in SavedStateHandle so they outlive process recreation. loadIntentExtras fills the paths and the
 * model from the launching Intent. regeneratePhoto then reuses that model's parameters to generate
 * again on the IO dispatcher. It saves the new image to the cache and updates the paths and the
 * generation count before reporting on the main thread. The used prompt is recorded through
 * insertPositivePrompt, both after a regeneration and from updateStatusGenerated.
 */
package com.elrino.artimindchatbox.classes.us.result.texttoimage

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.artimindchatbox.manager.PurchaseManager
import dagger.hilt.android.lifecycle.HiltViewModel
import datastore.AppDataStore
import downloader.ImageDownloader
import entity.PromptEntity
import model.TextToImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nx.a_2
import prefs.AppPreferences
import repository.TextToImageRepository
import tracking.TextToImageTracking
import usecase.GenerateResult
import usecase.TextToImageUseCase
import utils.SharedPreferencesManager
import utils.addWatermark
import utils.saveToFile
import utils.toGenerateSize
import utils.toTextRequestBody
import java.io.File
import javax.inject.Inject

@HiltViewModel
class UsResultTextToImageViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle,
    private val dataStore: AppDataStore,
    private val repository: TextToImageRepository,
    private val useCase: TextToImageUseCase) : ViewModel() {
    /**
     * Absolute path of the unwatermarked image, taken from the Intent or from a successful
     * regeneration; null means there is no result yet, which isResultPathNull reports.
     */
    var resultPath: String? = null
        private set
    /**
     * Regeneration rewrites this only for users who have not purchased; otherwise the earlier
     * value stays.
     */
    var watermarkPath: String? = null
        private set
    var bitmap: Bitmap? = null
    var textToImageModel: TextToImageModel? = null
        private set
    var isGenerated = false

    private val helper by lazy {
        a_2()
    }

    init {
        initImageRatio()
    }

    private fun initImageRatio() {
        // The default is written only when the key is absent, so a ratio restored by
        // SavedStateHandle is kept; for example, width 9 and height 16 are stored as "9:16".
        if (savedStateHandle.contains(IMAGE_RATIO_SELECTED).not()) {
            val (width, height) = AppPreferences.getInstance().getRatioSelected()
            savedStateHandle[IMAGE_RATIO_SELECTED] = "$width:$height"
        }
    }

    fun downloadImage(
        context: Context,
        path: String,
        width: Int,
        withWatermark: Boolean,
        height: Int,
        success: (Boolean, Uri?) -> Unit,
        saveToGallery: Boolean = true,
        applicationId: String = "com.mindsync.aiphoto.alledor.photoeditor"
    ) {
        // The callback is wrapped so that, whenever ImageDownloader invokes it, success runs on
        // the main dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            ImageDownloader.downloadImage(
                context,
                path,
                width,
                withWatermark,
                height,
                applicationId,
                { isSuccess: Boolean, uri: Uri? ->
                    withContext(Dispatchers.Main) {
                        success.invoke(isSuccess, uri)
                    }
                },
                saveToGallery
            )
        }
    }

    fun setRemoveWatermark(isRemove: Boolean) {
        savedStateHandle[REMOVE_WATER_MARK] = isRemove
    }

    fun loadIntentExtras(intent: Intent) {
        // The Elvis fallback keeps the current path when the extra is missing, whereas
        // textToImageModel below becomes null in that case.
        resultPath = intent.extras?.getString(TEXT_TO_IMG_RESULT_PATH) ?: resultPath
        watermarkPath =
            intent.extras?.getString(TEXT_TO_IMG_RESULT_PATH_WATERMARK) ?: watermarkPath
        // API 33 and up uses the type-checked getParcelable overload; older versions use the
        // untyped one.
        textToImageModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable(ARG_MODEL_TEXT_TO_IMAGE,
                TextToImageModel::class.java)
        } else {
            intent.extras?.getParcelable(ARG_MODEL_TEXT_TO_IMAGE)
        }
    }

    fun getResultUri(context: Context, path: String?): Uri? {
        if (path == null) {
            return null
        }
        val file = File(path)
        // FileProvider.getUriForFile throws if no provider with this authority is declared or if
        // the file lies outside its configured paths.
        return FileProvider.getUriForFile(context, context.packageName + ".provider",
            file)
    }

    fun getImageRatio(): Pair<Int, Int> {
        val ratio = savedStateHandle.get<String>(IMAGE_RATIO_SELECTED)
        val ratioSplit = ratio?.split(":")
        // "3:4" splits into ["3","4"] and gives Pair(3,4); a null ratio falls back to the saved
        // preference.
        return if (ratioSplit?.isNotEmpty() == true) {
            Pair(
                ratioSplit.first().toInt(), ratioSplit.last().toInt()
            )
        } else {
            AppPreferences.getInstance().getRatioSelected()
        }
    }

    fun isResultPathNull() = resultPath == null

    /**
     * This is false until setRemoveWatermark has stored a value.
     */
    fun isRemoveWatermark() = savedStateHandle.get<Boolean>(REMOVE_WATER_MARK) ?: false

    fun regeneratePhoto(
        context: Context,
        onComplete: (Boolean) -> Unit,
        quality: Int,
        modelName: String,
        templateId: String?
    ) {
        // With no model loaded, this returns without calling onComplete.
        if (textToImageModel == null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The size comes from the preference, not from the ratio held in SavedStateHandle.
            val ratio = AppPreferences.getInstance().getRatioSelected().toGenerateSize()
            // This stays false for any result other than GenerateResult.Success, so onComplete
            // receives false.
            var isSuccess = false
            TextToImageTracking.logRegenerate(modelName, templateId)
            val result = useCase.generate(
                textToImageModel!!.styleId,
                textToImageModel!!.baseModel.toTextRequestBody(),
                textToImageModel!!.loraModel.toTextRequestBody(),
                textToImageModel!!.seed,
                textToImageModel!!.positivePrompt.toTextRequestBody(),
                textToImageModel!!.negativePrompt.toTextRequestBody(),
                textToImageModel!!.cfgScale,
                textToImageModel!!.steps,
                textToImageModel!!.strength,
                ratio.first,
                ratio.second
            )
            if (result is GenerateResult.Success) {
                insertPositivePrompt()
                // The image is written to the cache directory, and its path goes both to
                // AppPreferences and to resultPath.
                val input = result.data.saveToFile(context.cacheDir)
                AppPreferences.getInstance().setResultPath(input.absolutePath)
                resultPath = input.absolutePath
                val sharedPreferences = SharedPreferencesManager.getInstance()
                sharedPreferences.setAmountGenerated(sharedPreferences.getAmountGenerated() + 1)
                // Only non-purchasers get a watermarked copy; for purchasers, watermarkPath keeps
                // its previous value.
                if (PurchaseManager.getInstance().isPurchased().not()) {
                    val imageWithTextWatermark = input.addWatermark(
                        context, "response_with_watermark.png", quality
                    )
                    watermarkPath = imageWithTextWatermark.absolutePath
                }
                isSuccess = true
            }
            withContext(Dispatchers.Main) {
                onComplete.invoke(isSuccess)
            }
        }
    }

    // A prompt that is already stored is deleted first, so it is saved again as the newest entry
    private suspend fun insertPositivePrompt() {
        withContext(Dispatchers.IO) {
            // Only the first emission of the prompt flow is read; an empty flow gives null, which
            // counts as not stored.
            val prompts = repository.getAllPrompts().firstOrNull()
            val isInsert =
                prompts?.any { it.prompt.trim() == (textToImageModel?.positivePrompt?.trim() ?: "") } ?: false
            val value = textToImageModel?.positivePrompt ?: ""
            if (isInsert) {
                repository.deletePrompt(value)
            }
            // The insert runs on every call, storing "" when the model or its prompt is null.
            repository.insertPrompt(PromptEntity(prompt = value))
        }
    }

    fun updateStatusGenerated() {
        // This launches on viewModelScope's default dispatcher; insertPositivePrompt moves the
        // database work to IO itself.
        viewModelScope.launch {
            if (isResultPathNull().not()) {
                insertPositivePrompt()
            }
        }
    }

    /**
     * These keys are shared between the Intent extras and SavedStateHandle entries read above.
     */
    companion object {
        const val TEXT_TO_IMG_RESULT_PATH = "TEXT_TO_IMG_RESULT_PATH"
        const val TEXT_TO_IMG_RESULT_PATH_WATERMARK = "TEXT_TO_IMG_RESULT_PATH_WATERMARK"
        const val REMOVE_WATER_MARK = "REMOVE_WATER_MARK"
        const val IMAGE_RATIO_SELECTED = "IMAGE_RATIO_SELECTED"
        const val ARG_MODEL_TEXT_TO_IMAGE = "ARG_MODEL_TEXT_TO_IMAGE"
    }
}
