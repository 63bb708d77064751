/*
 * Turns one chosen photo into two AI-styled results and can export a result to the device's shared
 * Pictures collection. selectPhoto stores the image path, loads trending styles and resets the
 * retry counters. generateItem(type) then runs slot 1 or slot 2: it sends the photo, the selected
 * style id and the prompt with the style text added to the use case, and writes each returned
 * image to the cache directory. Each slot reports through its own StateFlow: status 0 while
 * requesting, 1 with a file path once saved, and -1 after its retries run out. selectedStyle and
 * currentPrompt are shared by both slots and are read each time a request is built.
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
import app.ContextProvider
import base.BaseViewModel
import com.elrino.artimindchatbox.data.model.ItemPhotoResult
import com.main.dalritro.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.GenerateImageUseCase
import domain.onResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import manager.AppDataManager
import model.StyleCategoryResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import preferences.AppPreferences
import repository.AlleDorRepository
import storage.FileSaver
import utils.ImageDownloader
import utils.MultipartHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class UsGenerateResultViewModel @Inject constructor(
    private val alleDorRepo: AlleDorRepository,
    private val useCase: GenerateImageUseCase
) : BaseViewModel() {
    /**
     * Only written by setProcessing and read by isProcessing; nothing else in this class checks
     * it.
     */
    private var processing: Boolean = false

    /**
     * Read once at construction; a null prompt is sent as an empty string because of orEmpty in
     * startGenerate.
     */
    private var currentPrompt: String? = AppPreferences.getInstance().getPrompt()
    /**
     * Stays null when ContextProvider has no context at init time.
     */
    private var imageStorage: FileSaver? = null

    /**
     * Holds the selected imagePath, the trending styles list and a retryCount that grows on every
     * finished request of either slot.
     */
    private val _resultStateFlow = MutableStateFlow(UsGenerateResultUiState())
    private val resultStateFlow = _resultStateFlow.asStateFlow()

    /**
     * Each slot has its own flow, so both can run and report independently.
     */
    private val _firstItemStateFlow = MutableStateFlow(ResultItemUiState())
    private val firstItemStateFlow = _firstItemStateFlow.asStateFlow()

    private val _secondItemStateFlow = MutableStateFlow(ResultItemUiState())
    private val secondItemStateFlow = _secondItemStateFlow.asStateFlow()

    /**
     * Per-slot retry counters; selectPhoto and generateItem reset them to 0.
     */
    private var startRetryCount = 0
    private var secondRetryCount = 0

    private var selectedStyle: StyleModel? = null
    /**
     * getSelectedPhotoItem throws UninitializedPropertyAccessException if setSelectedPhotoItem has
     * not been called first.
     */
    private lateinit var selectedPhotoItem: ItemPhotoResult

    init {
        val rootView = ContextProvider.getInstance().getContext()
        rootView?.let {
            imageStorage = FileSaver(it)
        }
    }

    /**
     * Uses only the first category: an empty list or a null id leaves styles unchanged. The inner
     * collect suspends the outer onEach until the styles flow finishes.
     */
    private fun getTrendingStyleByLimit(trendingStylesCount: Int) {
        viewModelScope.launch {
            alleDorRepo.getCategories()
                .onEach { categories ->
                    categories.getOrNull(0)?.getCategoryId()?.let { categoryString ->
                        alleDorRepo.getStylesByCategoryId(categoryString)
                            .onEach { styles ->
                                _resultStateFlow.update {
                                    // take returns fewer than the limit when the category has
                                    // fewer styles.
                                    it.copy(
                                        styles = styles.take(trendingStylesCount)
                                    )
                                }
                            }
                            .collect()
                    }
                }
                .collect()
        }
    }

    fun selectPhoto(imagePath: String) {
        getTrendingStyleByLimit(16)
        _resultStateFlow.update {
            it.copy(imagePath = imagePath)
        }
        // Reloads the style from preferences, which selectStyle keeps in step.
        selectedStyle = AppPreferences.getInstance().getSelectedStyle()
        startRetryCount = 0
        secondRetryCount = 0
    }

    /**
     * Runs entirely on Dispatchers.IO, so onSuccess and onFailure are also called from that
     * background coroutine. The image part is built from the imagePath current at launch time, not
     * at the time of the call.
     */
    private fun startGenerate(
        context: Context,
        onSuccess: (ResponseBody) -> Unit,
        onFailure: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val imageImage =
                MultipartHelper.createImagePart(
                    context,
                    _resultStateFlow.value.imagePath
                )
            // The style part is null when no style is selected.
            val result = useCase.generate(
                imageImage,
                selectedStyle?.id?.toRequestBody("text/plain".toMediaType()),
                appendStylePrompt(currentPrompt.orEmpty()).toRequestBody("text/plain".toMediaType())
            )
            // retryCount is bumped on both success and failure, so it counts attempts rather than
            // failures.
            result.onResult({ body ->
                // The counter is read inside the update
                _resultStateFlow.update {
                    it.copy(
                        retryCount = it.retryCount + 1
                    )
                }
                // Only IOException, such as a failed cache write, is turned into a failure and
                // retried; other exceptions escape the callback.
                try {
                    onSuccess(body)
                } catch (e: IOException) {
                    onFailure()
                }
            }, {
                _resultStateFlow.update {
                    it.copy(
                        retryCount = it.retryCount + 1
                    )
                }
                onFailure()
            })
        }
    }

    /**
     * Only types 1 and 2 do anything; any other value is ignored. Resetting the counter gives each
     * manual request a fresh retry budget.
     */
    fun generateItem(context: Context, type: Int) {
        when (type) {
            1 -> {
                startRetryCount = 0
                generateFirstItem(context)
            }

            2 -> {
                secondRetryCount = 0
                generateSecondItem(context)
            }
        }
    }

    /**
     * Status goes back to 0 on every retry as well as on the first attempt.
     */
    private fun generateFirstItem(context: Context) {
        _firstItemStateFlow.update {
            it.copy(
                status = 0
            )
        }
        startGenerate(context, {
            onFirstItemResponse(context, it)
        }, {
            onFirstItemFailure(context)
        })
    }

    /**
     * The counter is checked before it is incremented, so failures at counts 0, 1 and 2 retry. A
     * slot makes at most 4 requests: fail at 0→1, 1→2, 2→3, then the fourth failure sees 3 and
     * sets status -1.
     */
    private fun onFirstItemFailure(context: Context) {
        if (startRetryCount >= 3) {
            _firstItemStateFlow.update {
                it.copy(
                    status = -1
                )
            }
        } else {
            startRetryCount++
            generateFirstItem(context)
        }
    }

    /**
     * The random UUID in the name keeps repeated results from overwriting earlier files.
     */
    private fun onFirstItemResponse(context: Context, body: ResponseBody) {
        val path = saveBodyToCache(
            context = context,
            name = "Item_1_${UUID.randomUUID()}.png",
            body = body
        )
        _firstItemStateFlow.update {
            it.copy(
                path = path,
                status = 1
            )
        }
    }

    /**
     * Copies the response into a new file under cacheDir in 1024-byte chunks and returns that
     * file's path. body.use closes the response even if writing throws, and the IOException then
     * reaches startGenerate's catch.
     */
    private fun saveBodyToCache(
        context: Context,
        name: String,
        body: ResponseBody
    ): String {
        val file = File(context.cacheDir, name)
        body.use {
            val inputStream = body.byteStream()
            FileOutputStream(file).use { outputStream ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // The assignment inside also lets one expression both store the count and test for
                // end of stream (-1).
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
            }
        }

        return file.path
    }

    /**
     * Same flow as the first slot, using its own flow, counter and file name prefix.
     */
    private fun generateSecondItem(context: Context) {
        _secondItemStateFlow.update {
            it.copy(
                status = 0
            )
        }
        startGenerate(context, {
            onSecondItemResponse(context, it)
        }, {
            onSecondItemFailure(context)
        })
    }

    private fun onSecondItemFailure(context: Context) {
        if (secondRetryCount >= 3) {
            _secondItemStateFlow.update {
                it.copy(
                    status = -1
                )
            }
        } else {
            secondRetryCount++
            generateSecondItem(context)
        }
    }

    private fun onSecondItemResponse(context: Context, body: ResponseBody) {
        val path = saveBodyToCache(
            context = context,
            name = "Item_2_${UUID.randomUUID()}.png",
            body = body
        )
        _secondItemStateFlow.update {
            it.copy(
                path = path,
                status = 1
            )
        }
    }


    /**
     * Throws NullPointerException if the style has no id. The style is saved to both
     * AppDataManager and preferences, so the next selectPhoto restores it.
     */
    fun selectStyle(styleModel: StyleModel) {
        selectedStyle = styleModel
        AppDataManager.getInstance().setSelectedStyleId(selectedStyle?.id!!)
        AppPreferences.getInstance().setSelectedStyle(selectedStyle)
    }

    /**
     * Example: prompt "a cat" with positivePrompt "oil painting" gives "a cat, oil painting"; a
     * null positivePrompt gives "a cat, ". With no style or an isNone style, the prompt is
     * unchanged.
     */
    private fun appendStylePrompt(prompt: String): String {
        if (selectedStyle == null) return prompt
        if (selectedStyle!!.isNone) return prompt
        return prompt + ", ${selectedStyle?.positivePrompt?: ""}"
    }

    /**
     * Suspends in the caller's coroutine; nothing here switches dispatcher or catches errors.
     */
    suspend fun fetchCategoryResults(styleModel: StyleModel): StyleCategoryResult {
        return alleDorRepo.getCategoryResult(styleModel.category)
    }

    /**
     * The success callback is invoked from the IO coroutine, so callers must move to the main
     * thread before touching views.
     */
    fun download(
        context: Context,
        path: String,
        size: Int,
        isFlipped: Boolean,
        success: (Boolean, Uri?) -> Unit,
        sizeCrop: Int,
        compress: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The name comes from the last '/'.
            val tempfileName = path.substring(path.lastIndexOf("/") + 1)
            // From Android Q, the image is inserted through MediaStore. Before that, it is written
            // directly as a file in the public Pictures directory.
            val mediaStoreUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                null
            }
            val directory = Environment.DIRECTORY_PICTURES

            var inputStream: FileInputStream? = null
            var outputStream: OutputStream? = null
            var fileUri: Uri? = null

            try {
                inputStream = withContext(Dispatchers.IO) {
                    FileInputStream(path)
                }

                // Chuẩn bị OutputStream theo API Level
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, tempfileName)
                        put(
                            MediaStore.MediaColumns.MIME_TYPE,
                            "image/png" // the data is compressed as PNG below
                        )
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            directory
                        )
                    }
                    val resolver = context.contentResolver
                    // insert returns null when the row cannot be created; that is reported as
                    // failure and nothing is written.
                    fileUri = resolver.insert(
                        mediaStoreUri!!,
                        contentValues
                    )
                    if (fileUri == null) {
                        success(false, null)
                        return@launch
                    } else {
                        outputStream = resolver.openOutputStream(fileUri)
                    }
                } else {
                    // The file keeps the source file name, so an existing file with that name in
                    // Pictures is overwritten.
                    val downloadsDir = Environment.getExternalStoragePublicDirectory(directory)
                    val targetFile = File(downloadsDir, tempfileName)

                    outputStream = withContext(Dispatchers.IO) {
                        FileOutputStream(targetFile)
                    }
                    fileUri = Uri.fromFile(targetFile)
                }

                if (outputStream == null) {
                    success(false, null)
                    return@launch
                }

                // Xử lý bitmap
                val saved = withContext(Dispatchers.IO) {
                    // Order matters: optional 0.8 scale, then the crop to sizeCrop when isFlipped,
                    // then for size 720 a scale of 720/1024 = 0.703125. A 1024-pixel side ends up
                    // 720 pixels only when compress and isFlipped are both false.
                    var bitmap = ImageDownloader.loadBitmap(path)
                    // Failure is reported here, and returning false makes the outer block exit
                    // without a second callback.
                    if (bitmap == null) {
                        success(false, null)
                        return@withContext false
                    }
                    if (compress) {
                        bitmap = ImageDownloader.scaleBitmap(bitmap, 0.8f)
                    }
                    if (isFlipped) {
                        bitmap = ImageDownloader.cropBitmap(
                            bitmap, context, sizeCrop
                        )
                    }

                    if (size == 720) {
                        bitmap = ImageDownloader.scaleBitmap(bitmap, 720f / 1024)
                    }

                    // Ghi vào outputStream
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        if (compress) 80 else 100,
                        outputStream!!
                    )
                    outputStream?.flush()  // ghi data ra output
                    outputStream?.close()  // đóng output
                    true
                }
                // Skips the success callback when the bitmap could not be loaded.
                if (!saved) return@launch

                success(
                    true,
                    fileUri
                )

            } catch (e: Exception) {
                // Any exception, including a failed stream open or a bitmap error, is reported as
                // false with no Uri.
                success(
                    false,
                    null
                )
            } finally {
                // Runs on every exit path, including the early returns, so the input stream is
                // always released.
                withContext(Dispatchers.IO) {
                    inputStream?.close()
                    outputStream?.close()
                }
            }
        }
    }

    /**
     * Exposed as read-only StateFlows so only this class can change the UI state.
     */
    fun getResultStateFlow(): StateFlow<UsGenerateResultUiState> {
        return resultStateFlow
    }

    fun getCurrentPrompt() = currentPrompt

    fun isProcessing() = processing
    /**
     * Throws if called before setSelectedPhotoItem.
     */
    fun getSelectedPhotoItem() = selectedPhotoItem

    fun getSelectedStyle() : StyleModel? {
        return selectedStyle
    }

    fun getFirstItemStateFlow(): StateFlow<ResultItemUiState> {
        return firstItemStateFlow
    }

    fun getSecondItemStateFlow(): StateFlow<ResultItemUiState> {
        return secondItemStateFlow
    }

    fun setProcessing(isProcessing: Boolean) {
        processing = isProcessing
    }

    /**
     * Affects only requests built after this call; a request that is already running keeps the old
     * prompt.
     */
    fun setCurrentPrompt(prompt: String?) {
        currentPrompt = prompt
    }

    fun setSelectedPhotoItem(item: ItemPhotoResult) {
        selectedPhotoItem = item
    }

}
