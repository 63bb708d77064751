/*
 * Backs a text-to-image result screen. It reads result paths and generation settings from an
 * Intent, runs a new generation through the network use case, and downloads images. It also keeps
 * prompt history in the repository. regeneratePhoto needs a model loaded by loadFromIntent first.
 * On success it saves a PNG to the cache dir, updates resultPath and PhotoManager's output path,
 * and for non-premium users stores the path of a resized copy. The selected ratio is kept in
 * SavedStateHandle as a "w:h" string, and the watermark-removed flag as a Boolean. Caller
 * callbacks are always switched to the Main dispatcher before they run.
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
import app.ai.network.ApiResult
import app.ai.network.NetworkUseCase
import app.analytics.TtmAnalytics
import app.billing.PremiumGate
import app.editor.state.PhotoManager
import app.fashion.TextToImageRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.createTextRequestBody
import com.elrino.artimindchatbox.utils.resizeImageFile
import com.elrino.artimindchatbox.utils.saveResponseBodyAsPng
import com.elrino.artimindchatbox.utils.scaleRatioToMultipleOf8
import dalritro.bitmap.BitmapUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import prefs3.TaskStatusStore
import kotlinx.coroutines.flow.first
import java.io.File
import javax.inject.Inject
import model.InspirationItem
import model.TextToImageModel

@HiltViewModel
class TextToImageViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val dataStore: TaskStatusStore,
    private val repository: TextToImageRepository,
    private val useCase: NetworkUseCase
) : ViewModel() {
    private val lazyHolder by lazy { CompositeDisposable() }

    var isGenerated = false
    /**
     * Set by loadFromIntent and by a successful regeneratePhoto. Other classes can only read it.
     */
    var resultPath: String? = null
        private set
    var watermarkResultPath: String? = null
        private set
    var model: TextToImageModel? = null
        private set

    init {
        // Runs before any getImageRatio call, so that call finds a stored ratio instead of using
        // PhotoManager's default.
        initImageRatio()
    }

    // Moves the current prompt to the newest history entry, removing an existing duplicate first.
    private suspend fun insertPositivePromptToDb() = withContext(Dispatchers.IO) {
        // The comparison trims both sides. A null model or prompt is compared as an empty string,
        // which matches a blank history entry. Only the first matching entry is removed.
        val existHistoryPrompt = repository.getAllHistoryPrompts().first().firstOrNull {
            it.text.trim() == model?.prompt?.trim() ?: ""
        }
        if (existHistoryPrompt != null) {
            repository.deletePrompt(existHistoryPrompt)
        }
        repository.insertHistoryPrompt(InspirationItem(text = model?.prompt ?: ""))
    }

    fun download(
        context: Context,
        path: String,
        width: Int,
        addWatermark: Boolean,
        drawResources: Int,
        onFinished: (Boolean, Uri?) -> Unit,
        isPremiumUser: Boolean = true,
        applicationId: String = "com.example.aiphoto.alledor.photoeditor"
    ) {
        // The download itself runs on IO. The callback switches to Main, so onFinished can touch
        // UI.
        viewModelScope.launch(Dispatchers.IO) {
            BitmapUtils.download(
                context,
                path,
                width,
                addWatermark,
                drawResources,
                authority = applicationId,
                callback = { result, uri ->
                    withContext(Dispatchers.Main) {
                        onFinished.invoke(result, uri)
                    }
                },
                haveWater = isPremiumUser
            )
        }
    }

    private fun initImageRatio() {
        // The ratio is written only when missing, so a value restored from saved state is kept
        // when the ViewModel is recreated.
        if (!savedStateHandle.contains("IMAGE_RATIO_SELECTED")) {
            // For example, an aspect ratio of (16, 9) is stored as "16:9".
            savedStateHandle.set("IMAGE_RATIO_SELECTED", PhotoManager.instance.aspectRatio.let {
                "${it.first}:${it.second}"
            })
        }
    }

    private var lazyResultBitmap: Bitmap? = null

    fun setWatermarkRemoved(isWatermarkRemoved: Boolean) {
        savedStateHandle["REMOVE_WATER_MARK"] = isWatermarkRemoved
    }

    fun getWatermarkRemoved() = savedStateHandle.get<Boolean>("REMOVE_WATER_MARK") ?: false

    fun loadFromIntent(intent: Intent) {
        // A missing extra keeps the earlier value, so an Intent without paths does not clear them.
        // model below has no such fallback and becomes null when its extra is absent.
        resultPath = (intent.extras?.getString("TEXT_TO_IMG_RESULT_PATH") ?: resultPath)
        watermarkResultPath = (intent.extras?.getString("TEXT_TO_IMG_RESULT_PATH_WATERMARK")
            ?: watermarkResultPath)
        // API 33 and higher use the typed getParcelable overload. Older versions use the untyped
        // one.
        model =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getParcelable(
                    "ARG_MODEL_TEXT_TO_IMAGE",
                    TextToImageModel::class.java
                )
            } else {
                intent.extras?.getParcelable("ARG_MODEL_TEXT_TO_IMAGE")
            }
    }

    fun getFileUri(context: Context, filePath: String?): Uri? {
        if (filePath == null) return null
        val file = File(filePath)
        // getUriForFile throws if no FileProvider is set up for "<packageName>.provider", or if
        // the file lies outside that provider's paths.
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    }

    fun isResultPathNull(): Boolean {
        return resultPath == null
    }

    fun getImageRatio(): Pair<Int, Int> {
        val ratioString = savedStateHandle.get<String?>("IMAGE_RATIO_SELECTED")
        val ratioSplit = ratioString?.split(":")
        // "16:9" gives Pair(16, 9). A string with no colon, such as "5", gives Pair(5, 5).
        // Non-numeric parts throw NumberFormatException. Only a missing key falls back to
        // PhotoManager.
        return if (!ratioSplit.isNullOrEmpty()) {
            Pair(ratioSplit.first().toInt(), ratioSplit.last().toInt())
        } else PhotoManager.instance.aspectRatio
    }

    fun setResultBitmap(bitmap: Bitmap?) {
        lazyResultBitmap = bitmap
    }

    fun regeneratePhoto(context: Context, onComplete: (Boolean) -> Unit, maxSize: Int, modelName: String, isChangeStyle : String?) {
        // With no model, nothing runs and onComplete is never called.
        if (model == null) return
        viewModelScope.launch(Dispatchers.IO) {
            // The width and height come from PhotoManager's current aspect ratio, not from the
            // ratio held in saved state.
            val (userWidth, userHeight) = scaleRatioToMultipleOf8(PhotoManager.instance.aspectRatio)
            TtmAnalytics.logTtmAiGenerate(modelName, isChangeStyle)
            when (val result = useCase.generateTextToImageForm(
                model!!.url,
                styleId = createTextRequestBody(model!!.style),
                aiFamily = createTextRequestBody(model!!.model),
                steps = model!!.steps,
                prompt = createTextRequestBody(model!!.prompt),
                negativePrompt = createTextRequestBody(model!!.negativePrompt),
                seed = model!!.seed,
                guidance = model!!.guidance,
                mode = model!!.variant,
                width = userWidth,
                height = userHeight
            )) {
                is ApiResult.Success -> {
                    // The prompt is added to history before the image is saved to disk.
                    insertPositivePromptToDb()
                    // The PNG goes to the cache directory, so the system may delete it later.
                    val file = result.body.saveResponseBodyAsPng(context.cacheDir)
                    PhotoManager.instance.outputPath = file.absolutePath
                    resultPath = file.absolutePath
                    val appPrefs = AppPreferences.getInstance()
                    // Each successful generation raises the stored count by exactly one.
                    appPrefs.setTextImageGenTimes(appPrefs.getTextImageGenTimes() + 1)
                    // Premium users get no watermark copy, so watermarkResultPath keeps whatever
                    // value it had before.
                    if (!PremiumGate.getInstance().isPremium()) {
                        watermarkResultPath = file.resizeImageFile(
                            context,
                            "response_with_watermark.png",
                            maxSize
                        ).absolutePath
                    }
                    withContext(Dispatchers.Main) {
                        onComplete.invoke(true)
                    }
                }

                else -> {
                    withContext(Dispatchers.Main) {
                        onComplete.invoke(false)
                    }
                }
            }
        }
    }

    fun updateStatusGenerated() {
        // The launch uses the default Main dispatcher. insertPositivePromptToDb moves its own work
        // to IO. The prompt is recorded only once a result path exists.
        viewModelScope.launch {
            if (!isResultPathNull()) {
                insertPositivePromptToDb()
            }
        }
    }

    companion object {
    }
}
