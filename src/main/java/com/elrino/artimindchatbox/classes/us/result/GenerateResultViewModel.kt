/*
 * Generates two styled variants of a photo through a network form request, caches each returned
 * image, and saves finished images to the device gallery. showResult must run first: it stores the
 * source image path, restores the selected style from the shared PhotoManager, resets both retry
 * budgets and starts loading up to 16 trending styles. generateFirstItem and generateSecondItem
 * then each move their own status flow from 0 (running) to 1 (cached image ready) or -1 (retries
 * used up). Both variants share one request builder and one cache writer. saveToGallery stands
 * apart and works on whatever file path it is given.
 */
package com.elrino.artimindchatbox.classes.us.result

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.elrino.artimindchatbox.data.NotificationRepository
import com.elrino.artimindchatbox.data.model.ItemPhotoResult
import com.main.dalritro.model.StyleModel
import config.RemoteConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import app.editor.state.PhotoManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ai.network.NetworkUseCase
import app.ai.network.fold
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import storage.prefs.PreferenceStore
import app.fashion.FashionStyleRepository
import dalritro.bitmap.BitmapUtils
import dalritro.bitmap.ImagePartFactory

@HiltViewModel
class GenerateResultViewModel @Inject constructor(
    private val alleDorRepo: FashionStyleRepository,
    private val useCase: NetworkUseCase
) : BaseViewModel() {

    /**
     * Main screen state: the source imagePath read by every generation request, the trending style
     * list and a count of finished attempts.
     */
    private val mutableResultState = MutableStateFlow(ResultUiState())
    val resultFlow: StateFlow<ResultUiState> = mutableResultState.asStateFlow()

    /**
     * First-variant status: 0 while running, 1 with imagePath set on success, -1 once retries run
     * out; the tertiary flow follows the same rules for the second variant.
     */
    private val mutableSecondaryState = MutableStateFlow(ResultStatus())
    val secondaryStateFlow: StateFlow<ResultStatus> = mutableSecondaryState.asStateFlow()
    private val mutableTertiaryState = MutableStateFlow(ResultStatus())
    val tertiaryStateFlow: StateFlow<ResultStatus> = mutableTertiaryState.asStateFlow()

    private var preferenceStore: PreferenceStore? = null
    lateinit var selectedPhotoItem: ItemPhotoResult

    /**
     * Separate retry budgets for the first and second variant, reset by showResult and
     * retryGeneration.
     */
    private var downloadRetries = 0
    private var saveRetries = 0
    private var selectedStyle: StyleModel? = null
    private var isPending: Boolean = false

    /**
     * Runs one generation request on the IO dispatcher, so both callbacks run off the main thread.
     * A failed request or an exception thrown by onSuccess both lead to onFailure, so a cache
     * write error is retried like a network error.
     */
    private fun launchGeneration(
        context: Context,
        onSuccess: (ResponseBody) -> Unit,
        onFailure: () -> Unit
    ) {
        val scope = viewModelScope
        scope.launch(Dispatchers.IO) {
            // Null when no style is selected or it has no id; the request then carries no style
            // id.
            val styleId =
                selectedStyle?.id?.toRequestBody("text/plain".toMediaType())
            // With no style, or a style marked isNone, this is empty; otherwise it is ", " plus
            // the positive prompt, so "oil painting" gives ", oil painting".
            val positivePromptRequest =
                appendStylePrompt("")
                    .toRequestBody("text/plain".toMediaType())

            // Reads imagePath when the coroutine runs, so showResult must have set it beforehand.
            val imagePart = ImagePartFactory.create(context, resultFlow.value.imagePath)
            useCase.generateForm(imagePart, styleId, positivePromptRequest).fold(
                { body ->
                    incrementGeneratedCount()
                    try {
                        onSuccess(body)
                    } catch (e: Exception) {
                        onFailure()
                    }
                },
                {
                    // Counted on failure too, so countGeneratedPhoto tracks completed attempts,
                    // retries included.
                    incrementGeneratedCount()
                    onFailure()
                }
            )
        }
    }

    private fun incrementGeneratedCount() {
        mutableResultState.update {
            it.copy(countGeneratedPhoto = it.countGeneratedPhoto + 1)
        }
    }

    /**
     * Marks the first variant as running; failures go to retryFirstGeneration, which re-enters
     * here.
     */
    fun generateFirstItem(context: Context) {
        mutableSecondaryState.update { it.copy(status = 0) }
        launchGeneration(
            context = context,
            onSuccess = { handleFirstResponse(context, it) },
            onFailure = { retryFirstGeneration(context) }
        )
    }

    /**
     * A random name keeps repeated results from overwriting each other; the cached path is then
     * published with status 1.
     */
    private fun handleFirstResponse(context: Context, responseBody: ResponseBody) {
        val path = saveResponseToCache(context, "Item_1_${UUID.randomUUID()}.png", responseBody)
        mutableSecondaryState.update {
            it.copy(
                imagePath = path,
                status = 1
            )
        }
    }

    private fun retryFirstGeneration(context: Context) {
        // With the budget starting at 0, failures one to three each retry and the fourth sets -1,
        // so one round makes at most four attempts.
        if (downloadRetries >= 3) {
            mutableSecondaryState.update {
                it.copy(
                    status = -1
                )
            }
        } else {
            downloadRetries++
            generateFirstItem(context)
        }
    }

    fun generateSecondItem(context: Context) {
        mutableTertiaryState.update { it.copy(status = 0) }
        launchGeneration(
            context = context,
            onSuccess = { handleSecondResponse(context, it) },
            onFailure = { retrySecondGeneration(context) }
        )
    }

    private fun retrySecondGeneration(context: Context) {
        if (saveRetries >= 3) {
            mutableTertiaryState.update {
                it.copy(
                    status = -1
                )
            }
        } else {
            saveRetries++
            generateSecondItem(context)
        }
    }

    private fun handleSecondResponse(context: Context, responseBody: ResponseBody) {
        val path = saveResponseToCache(context, "Item_2_${UUID.randomUUID()}.png", responseBody)
        mutableTertiaryState.update {
            it.copy(
                imagePath = path,
                status = 1
            )
        }
    }

    /**
     * The base prompt comes back unchanged when there is nothing to add; a null positivePrompt
     * adds only the separator.
     */
    private fun appendStylePrompt(basePrompt: String): String {
        val style = selectedStyle ?: return basePrompt
        if (style.isNone) return basePrompt
        return buildString {
            append(basePrompt)
            append(", ")
            append(style.positivePrompt.orEmpty())
        }
    }

    private var trendingJob: Job? = null

    private fun loadTrendingStyles(limit: Int) {
        // Cancelling the previous job stops repeated showResult calls from stacking collectors
        // that would all write listStyle.
        trendingJob?.cancel()
        trendingJob = viewModelScope.launch {
            // collectLatest drops the inner style collection whenever categories emit again, so
            // only the current first category's styles show; an empty category list leaves
            // listStyle untouched.
            alleDorRepo.observeCategories().collectLatest { categories ->
                categories.getOrNull(0)?.id?.let { firstCategoryId ->
                    alleDorRepo.observeStylesByCategory(firstCategoryId).onEach { styles ->
                        mutableResultState.update { uiState ->
                            uiState.copy(listStyle = styles.take(limit))
                        }
                    }.collect()
                }
            }
        }
    }

    /**
     * Copies the response in 1 KB chunks into the cache directory and returns the file path; use
     * closes both streams even when a read or write throws, and that exception then reaches
     * launchGeneration's catch.
     */
    private fun saveResponseToCache(context: Context, name: String, body: ResponseBody): String {
        val file = File(context.cacheDir, name)
        body.byteStream().use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
        return file.path
    }

    fun setPending(pending: Boolean) {
        isPending = pending
    }

    /**
     * Throws if the style has no id. The style is stored here and in the shared PhotoManager,
     * which showResult reads back, and its id is registered as excluded with
     * NotificationRepository.
     */
    fun selectStyle(styleModel: StyleModel) {
        selectedStyle = styleModel
        NotificationRepository.getInstance().addExcludedStyleId(styleModel.id!!)
        PhotoManager.instance.styleModel = selectedStyle
    }

    /**
     * Saves the image to the public Pictures folder and reports through onResult on the IO thread.
     * removeWaterMark shrinks to 0.8 and sets quality 80; bool then draws the resDrawable
     * watermark; size 720 scales by 720/1024. With both scalings a 1024 px side ends near 1024 ×
     * 0.8 × 0.703 ≈ 576 px.
     */
    fun saveToGallery(
        context: Context,
        path: String,
        size: Int,
        bool: Boolean,
        onResult: (success: Boolean, filePath: Uri?) -> Unit,
        resDrawable: Int,
        removeWaterMark: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            var inputStream: InputStream? = null
            var os: OutputStream? = null
            try {
                var uri: Uri? = null
                // Text after the last slash becomes the gallery name; a path with no slash is used
                // whole.
                val imgName = path.substring(path.lastIndexOf("/") + 1)
                val imgDirectory = Environment.DIRECTORY_PICTURES

                inputStream = withContext(Dispatchers.IO) {
                    FileInputStream(path)
                }

                // From Android 10 the entry is inserted through MediaStore under a relative path;
                // older versions write straight into the public directory and build a file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, imgName)
                        put(
                            MediaStore.MediaColumns.MIME_TYPE,
                            "image/png" // the data is compressed as PNG below
                        )
                        put(MediaStore.MediaColumns.RELATIVE_PATH, imgDirectory)
                    }.also {
                        uri = context.contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            it
                        )
                        // A null insert result ends the save with failure before anything is
                        // written.
                        if (uri == null) {
                            onResult(false, null)
                            return@launch
                        } else {
                            os = context.contentResolver.openOutputStream(uri!!)
                        }
                    }
                } else {
                    File(
                        Environment.getExternalStoragePublicDirectory(imgDirectory).absolutePath,
                        imgName
                    ).also {
                        os = withContext(Dispatchers.IO) {
                            FileOutputStream(it)
                        }
                        uri = Uri.fromFile(it)
                    }
                }

                if (os == null) {
                    onResult(false, null)
                    return@launch
                }

                val saved = withContext(Dispatchers.IO) {
                    // An undecodable file reports failure once here and leaves saved false, so no
                    // success call follows.
                    val decodedBitmap = BitmapUtils.decodeFileSafely(path)
                    if (decodedBitmap != null) {
                        var finalBitmap: Bitmap = decodedBitmap
                        if (removeWaterMark) {
                            finalBitmap = BitmapUtils.scaleBitmapUniform(finalBitmap, 0.8f)
                        }
                        if (bool) {
                            finalBitmap = with(BitmapUtils) { finalBitmap.addWatermark(context, resDrawable) }
                        }
                        // Scale từ 1024px xuống 720px
                        val outputBitmap =
                            if (size == 720) BitmapUtils.scaleBitmapUniform(
                                finalBitmap,
                                720f / 1024f
                            ) else finalBitmap
                        outputBitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            if (removeWaterMark) 80 else 100,
                            os!!
                        )
                        os?.flush()
                        os?.close()
                        true
                    } else {
                        onResult(false, null)
                        false
                    }
                }
                // Success is reported only after compressing and closing; every failure path has
                // already reported false.
                if (saved) onResult(true, uri)
            } catch (e: Exception) {
                // Any exception, such as a missing source file, reports failure instead of ending
                // the coroutine abnormally.
                onResult(false, null)
            } finally {
                // Runs on every exit, including the early returns, closing whichever streams were
                // opened.
                withContext(Dispatchers.IO) {
                    inputStream?.close()
                    os?.close()
                }
            }
        }
    }

    /**
     * Must precede either generate call: sets the source path, restores the style from
     * PhotoManager and gives both variants a fresh retry budget.
     */
    fun showResult(imagePath: String) {
        loadTrendingStyles(16)
        mutableResultState.update { it.copy(imagePath = imagePath) }
        selectedStyle = PhotoManager.instance.styleModel
        downloadRetries = 0
        saveRetries = 0
    }

    suspend fun loadCategory(model: StyleModel) =
        alleDorRepo.getStyleDetail(model.category)

    private var sessionId: String? = null

    /**
     * The session id starts as PhotoManager's output path; preferenceStore stays null when
     * RemoteConfig has no context.
     */
    init {
        sessionId = PhotoManager.instance.outputPath
        val context = RemoteConfig.getInstance().context
        if (context != null) {
            preferenceStore = PreferenceStore(context)
        }
    }

    fun getSessionId() = sessionId
    fun setSessionId(id: String?) {
        sessionId = id
    }

    fun getCurrentStyle() = selectedStyle
    fun isPendingState() = isPending
    /**
     * Resets only the chosen variant's budget, so a variant stuck at -1 gets a full new round;
     * indexes other than 1 and 2 do nothing.
     */
    fun retryGeneration(context: Context, index: Int) {
        when (index) {
            1 -> {
                downloadRetries = 0
                generateFirstItem(context)
            }

            2 -> {
                saveRetries = 0
                generateSecondItem(context)
            }
        }
    }
}
