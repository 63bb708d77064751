/*
 * Backs an image result screen. It picks a style, regenerates the image through a network call,
 * loads images through Glide into a single UI state flow, and saves results to the device gallery.
 * A regenerate call moves taskStatus from PROCESSING to COMPLETED or ERROR. It saves the response
 * bytes to a cache file and appends a model to generatedPhotos. cmsStyleCategories merges
 * repository categories with the default style list, rewrites styleList entries in place and
 * records styleCategories. selectInitialStyle can only match category styles after that flow has
 * been collected and has emitted.
 */
package com.elrino.artimindchatbox.classes.us.result.newresult

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.billing.PremiumGate
import app.editor.state.PhotoManager
import app.fashion.FashionStyleRepository
import app.ai.network.NetworkUseCase
import app.synevan.utils.BitmapUtil
import base.BaseViewModel
import dalritro.bitmap.BitmapUtils
import dalritro.bitmap.ImagePartFactory
import com.elrino.artimindchatbox.data.NotificationRepository
import com.elrino.artimindchatbox.data.model.PhotoGeneratedModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.glide.transformations.BlurTransformation
import com.main.dalritro.model.StyleCategory
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fendedex.CategoryEntity
import fendedex.CategoryType
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

@HiltViewModel
class UsResultViewModel @Inject constructor(
    private val alleDorRepository: FashionStyleRepository,
    private val useCase: NetworkUseCase,
) : BaseViewModel() {
    /**
     * Set by selectPhoto, and replaced by selectInitialPhoto with a model for the current output
     * path.
     */
    var selectedPhoto: PhotoGeneratedModel? = null
    /**
     * Read when a regenerate response arrives; if it is null by then, no model is built and
     * onSuccess receives null.
     */
    var selectedStyle: StyleModel? = null

    /**
     * Index of the photo most recently appended by addPhotoToList; selectInitialPhoto does not
     * change it.
     */
    var photoIndex = 0
    /**
     * Written only when selectInitialStyle finds the style in styleList rather than in a category.
     */
    var defaultStyleIndex = 0
    var nsfwEnabled: Boolean = false
    /**
     * Incremented once for each startReGenerate call with a non-null folder and prompt, before the
     * request is sent, so failed attempts count too.
     */
    var generateAttempts = 0
    /**
     * -1 means the selected style was not found in any category, or came from the default
     * styleList.
     */
    var categoryIndex = -1
    var styleIndex = -1
    /**
     * Snapshot written on every emission of cmsStyleCategories; it stays empty until that flow is
     * collected.
     */
    var styleCategories: List<StyleCategory> = listOf()

    private val uiState = kotlinx.coroutines.flow.MutableStateFlow(PreviewState())
    val uiStateFlow: kotlinx.coroutines.flow.StateFlow<PreviewState> = uiState.asStateFlow()
    private val taskStatusMutable: MutableStateFlow<TaskStatus> = MutableStateFlow(TaskStatus.IDLE)
    val taskStatus = taskStatusMutable.asStateFlow()
    val generatedPhotoSet: MutableSet<PhotoGeneratedModel> = mutableSetOf()
    /**
     * Never mutated in place; each addition copies the current list, appends to the copy and
     * publishes it.
     */
    private val _generatedPhotos = MutableStateFlow<List<PhotoGeneratedModel>>(mutableListOf())
    val generatedPhotos = _generatedPhotos.asStateFlow()
    /**
     * Built on first access from a copy of the repository's style models; cmsStyleCategories then
     * replaces entries by index.
     */
    val styleList: MutableList<StyleModel> by lazy {
        createStyleList()
    }
    /**
     * Returns false for a null style or a premium user; otherwise returns the style's own premium
     * flag.
     */
    fun isPremiumLocked(styleModel: StyleModel?): Boolean {
        if (styleModel == null) return false
        if (PremiumGate.instance.isPremium()) return false
        return styleModel.isPremiumStyle
    }


    /**
     * Cold repository flows; they are only observed through the combine in cmsStyleCategories.
     */
    private val categoriesFlow: Flow<List<CategoryType>> = alleDorRepository.observeCategories()
    private val stylesFlow: Flow<List<StyleModel>> = alleDorRepository.observeMaleStyles()

    companion object {
        private val TAG = UsResultViewModel::class.java.simpleName
    }

    /**
     * Matches by style id only, so the photo added by selectInitialPhoto also counts for its
     * style.
     */
    fun hasGeneratedPhotoFor(styleModel: StyleModel?): Boolean {
        if (styleModel == null) return false
        return _generatedPhotos.value.any { it.styleModel.id == styleModel.id }
    }

    // Every category except the first one; styles that are also in the default style list are moved out of
    // the categories and lend their data to the matching default style
    val cmsStyleCategories: StateFlow<List<StyleCategory>> = combine(categoriesFlow.flowOn(Dispatchers.IO), stylesFlow.flowOn(Dispatchers.IO)) { pairs, stylesList ->
        val styles = if (pairs.isNotEmpty()) {
            // The first category in repository order is taken as the default; every category with
            // that id is dropped.
            val defaultCategoryId = pairs.get(0).id
            val styles = pairs.filter { it.id != defaultCategoryId }.map { category ->
                val categoryId = category.id
                // Each category receives the styles whose category field equals its id, wrapped in
                // an ArrayList so the removal below can mutate it.
                StyleCategory(category.id, category.name, ArrayList(stylesList.filter { it.category == categoryId })
                )
            }.toMutableList()
            if (styles.isNotEmpty()) {
                // For every category and every default style, the first category style with the
                // same id moves out. Example: if styleList[2] has id 7 and category B holds id 7,
                // B loses it, and styleList[2] becomes B's model renamed and re-thumbnailed with
                // styleList[2]'s values.
                styles.forEach { styleCategory ->
                    for (i in styleList.indices) {
                        val styleModel = styleCategory.styles.firstOrNull { it.id == styleList[i].id }
                        if (styleModel != null) {
                            styleCategory.styles.remove(styleModel)
                            styleList[i] = styleModel.copy(name = styleList[i].name, thumbnails = styleList[i].thumbnails)
                        }
                    }
                }
            }
            styles
        } else {
            listOf()
        }
        // Stored as a side effect so selectInitialStyle can search the latest categories without
        // collecting the flow.
        styleCategories = styles
        styleCategories
    }.flowOn(Dispatchers.Main).stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(5000), listOf())


    /**
     * Looks up detail by the style's category id, not by the style id.
     */
    suspend fun fetchCategory(model: StyleModel): CategoryEntity? {
        return alleDorRepository.getStyleDetail(model.category)
    }

    fun selectPhoto(model: PhotoGeneratedModel) {
        this.selectedPhoto = model
    }

    /**
     * Reports an error at once if either input is null; otherwise it sets PROCESSING and sends the
     * image part and prompt as a multipart request.
     */
    fun startReGenerate(context: Context, folderInput: String?, prompt: String?, onSuccess: (photoGeneratedModel: PhotoGeneratedModel?) -> Unit, onError: () -> Unit) {
        if (folderInput == null || prompt == null) {
            onError()
            return
        }
        generateAttempts++
        taskStatusMutable.update { TaskStatus.PROCESSING }

        // Runs on IO because building the image part reads the file; the coroutine ends right
        // after enqueueing, and Retrofit delivers the callbacks.
        viewModelScope.launch(Dispatchers.IO) {
            val part = ImagePartFactory.create(context, folderInput)
            val apiPromptStr = prompt.toRequestBody("text/plain".toMediaType())
            // The image-url field is always sent as an empty text part.
            val apiImageUrl = "".toRequestBody("text/plain".toMediaType())
            useCase.createPromptCall(part, apiPromptStr, apiImageUrl).enqueue(object : Callback<ResponseBody> {

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        // Only the exact header value "yes" marks the result as not safe for work;
                        // a missing header gives false.
                        val isNsfw = response.headers()["nsfw"] == "yes"
                        // A null body gives a null url, so no photo is added, yet the status still
                        // becomes COMPLETED and onSuccess gets null.
                        val url = response.body()?.let { saveResponseToCache(context, it) }
                        val model = selectedStyle?.let { style -> url?.let { PhotoGeneratedModel(style, it, isNotSafeForWork = isNsfw) } }
                        if (model != null) {
                            addPhotoToList(model)
                        }
                        taskStatusMutable.update { TaskStatus.COMPLETED }
                        onSuccess(model)
                    } else {
                        // Any non-2xx response is treated as an error without reading the body.
                        taskStatusMutable.update { TaskStatus.ERROR }
                        onError()
                    }
                }

                // Connection or IO failures take the same ERROR path as an unsuccessful response.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    taskStatusMutable.update { TaskStatus.ERROR }
                    onError()
                }
            })

        }
    }

    /**
     * Loads at Glide's default size and publishes the bitmap; clearing the target leaves uiState
     * unchanged.
     */
    fun loadOriginalBitmap(context: Context, url: String) {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                uiState.update { it.copy(originalBitmap = resource) }
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }

        })
    }

    /**
     * Same loading pattern with a blur of radius 20, published as generatingImage.
     */
    fun updateGeneratingImage(context: Context, generateUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            Glide.with(context).asBitmap().load(generateUrl).transform(BlurTransformation(20)).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    uiState.update { it.copy(generatingImage = resource) }
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        }
    }

    /**
     * override(200) requests a 200 by 200 target before blurring with radius 10, producing a small
     * blurred backdrop.
     */
    fun loadBlurredBitmap(context: Context, url: String) {
        Glide.with(context).asBitmap().override(200).transform(BlurTransformation(10)).load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                uiState.update { it.copy(blurredBitmap = resource) }
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }

        })
    }

    /**
     * Streams the body into a cache file with a random UUID name and a .png suffix whatever the
     * content. It copies 1024 bytes at a time until read returns -1, then returns the file path.
     */
    private fun saveResponseToCache(context: Context, responseBody: ResponseBody): String {
        val outputFile = File(context.cacheDir, UUID.randomUUID().toString() + ".png")
        responseBody.byteStream().use { inputStream ->
            FileOutputStream(outputFile).use { outputStream ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
            }
        }
        return outputFile.path
    }

    fun setResultPath(path: String) {
        uiState.update { it.copy(resultPath = path) }
    }



    /**
     * Retries compareAndSet against the freshly read value until it succeeds, so the status lands
     * on IDLE even if another update slips in between.
     */
    fun resetTaskStatus() {
        viewModelScope.launch {
            while (!taskStatusMutable.compareAndSet(taskStatusMutable.value, TaskStatus.IDLE)) {

            }
        }
    }

    /**
     * Searches the categories first and takes the first id match. Otherwise it searches styleList,
     * and then sets categoryIndex to -1 and copies the index into defaultStyleIndex. If neither
     * matches, styleIndex stays -1 and categoryIndex keeps its previous value.
     */
    fun selectInitialStyle(initialStyle: StyleModel) {
        styleIndex = -1
        selectStyle(initialStyle)
        for ((categoryIndex, category) in styleCategories.withIndex()) {
            for ((styleIndex, style) in category.styles.withIndex()) {
                if (style.id == initialStyle.id) {
                    this.categoryIndex = categoryIndex
                    this.styleIndex = styleIndex
                    return
                }
            }
        }
        // Always true here, because every match above returns.
        if (styleIndex == -1) {
            for ((styleIndex, style) in styleList.withIndex()) {
                if (style.id == initialStyle.id) {
                    categoryIndex = -1
                    this.styleIndex = styleIndex
                    defaultStyleIndex = styleIndex
                    return
                }
            }
        }
    }

    fun selectStyle(newStyle: StyleModel) {
        selectedStyle = newStyle
    }

    /**
     * Does nothing if PhotoManager has no output path; the model uses the current nsfwEnabled
     * flag.
     */
    fun selectInitialPhoto(initialStyle: StyleModel) {
        val path = PhotoManager.instance.outputPath ?: return
        val photoGeneratedModel = PhotoGeneratedModel(initialStyle, path, isNotSafeForWork = nsfwEnabled)
        selectedPhoto = photoGeneratedModel
        val list = _generatedPhotos.value.toMutableList()
        list.add(photoGeneratedModel)
        _generatedPhotos.update { list }
    }

    /**
     * photoIndex comes from indexOf, which returns the first entry equal to the new model.
     */
    private fun addPhotoToList(photoGeneratedModel: PhotoGeneratedModel) {
        val list = _generatedPhotos.value.toMutableList()
        list.add(photoGeneratedModel)
        photoIndex = list.indexOf(photoGeneratedModel)
        _generatedPhotos.update { list }
    }

    /**
     * Copied into a mutable list because cmsStyleCategories assigns into it by index.
     */
    private fun createStyleList(): MutableList<StyleModel> {
        val styleList = NotificationRepository.getInstance().getStyleModels()
        return styleList.toMutableList()

    }

    /**
     * Loads both images concurrently. Inside coroutineScope, a failure in one load cancels the
     * other and reaches the catch, so sliderBitmaps keeps its old pair.
     */
    fun updateSlider(context: Context, beforeUrl: String, afterUrl: String, targetWidth: Int, targetHeight: Int) {
        viewModelScope.launch {
            try {
                coroutineScope {
                    val origin = async { loadResizedBitmap(context, beforeUrl, targetWidth, targetHeight) }
                    val ai = async { loadResizedBitmap(context, afterUrl, targetWidth, targetHeight) }
                    uiState.update { state -> state.copy(sliderBitmaps = origin.await() to ai.await()) }
                }
            } catch (e: Exception) {
                Log.e(TAG, "updateSlider: ", e)
            }
        }
    }

    /**
     * Glide decodes at 70% of the target and center-crops, then BitmapUtil resizes against the
     * full limits. Example: 1000x800 decodes at 700x560. If the resize throws, the cropped bitmap
     * is returned; a failed load resumes with an exception.
     */
    private suspend fun loadResizedBitmap(context: Context, url: String, maxWidth: Int, maxHeight: Int): Bitmap {
        return suspendCoroutine { continuation ->
            val size: Pair<Int, Int> = (maxWidth * 0.7f).toInt() to (maxHeight * 0.7f).toInt()


            Glide.with(context).asBitmap().load(url).override(size.first, size.second).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            val result = BitmapUtil.resizeBitmap(resource, maxWidth.toFloat(), maxHeight.toFloat())
                            continuation.resume(result)
                        } catch (e: Exception) {
                            Log.e(TAG, "onResourceReady: ", e)
                            continuation.resume(resource)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        continuation.resumeWithException(IllegalStateException("Image load failed: $url"))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
        }
    }

    /**
     * Reads the image at path, writes it to the public Pictures directory and reports the result
     * through success. The steps are: scale to 0.8 when hd, add a watermark when downloadEnabled,
     * then apply a further uniform scale when downloadExtend is exactly 720.
     */
    fun download(context: Context, path: String, downloadExtend: Int, downloadEnabled: Boolean, watermark: Int, success: (Boolean, Uri?) -> Unit, hd: Boolean
    ) {
        viewModelScope.launch {
            var fileInputStream: FileInputStream? = null
            try {
                // The display name is the last path segment, for example "abc.png" from
                // "/cache/abc.png".
                val name = path.substringAfterLast("/")
                fileInputStream = withContext(Dispatchers.IO) { FileInputStream(path) }

                var fileUri: Uri? = null
                // From Android Q the file goes through a MediaStore insert; older versions write
                // straight into the Pictures directory.
                val outputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, name)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/png") // the data is compressed as PNG below
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }

                    val resolver = context.contentResolver
                    fileUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    // A failed insert yields a null stream, which is reported as failure below.
                    if (fileUri == null) {
                        null
                    } else {
                        resolver.openOutputStream(fileUri)
                    }
                } else {
                    val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
                    val resultFile = File(directory, name)
                    val fileOutputStream = withContext(Dispatchers.IO) { FileOutputStream(resultFile) }
                    fileUri = Uri.fromFile(resultFile)
                    fileOutputStream
                }

                if (outputStream == null) {
                    success(false, null)
                } else {
                    val saved = withContext(Dispatchers.IO) { outputStream.use {
                        // A file that cannot be decoded makes saved false, so success gets false
                        // and a null uri.
                        val originalBitmap = BitmapUtils.decodeFileSafely(path)
                        if (originalBitmap != null) {
                            var modifiedBitmap = originalBitmap

                            if (hd) {
                                modifiedBitmap = BitmapUtils.scaleBitmapUniform(modifiedBitmap, 0.8f)
                            }

                            if (downloadEnabled) {
                                modifiedBitmap = with(BitmapUtils) { modifiedBitmap.addWatermark(context, watermark) }
                            }

                            if (downloadExtend == 720) {
                                modifiedBitmap = BitmapUtils.scaleBitmapUniform(modifiedBitmap, 0.703125f)
                            }

                            // Passes 80 when hd is set and 100 otherwise.
                            val quality = if (hd) 80 else 100
                            modifiedBitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
                            outputStream.flush()
                            outputStream.close()
                            true
                        } else {
                            false
                        }
                    } }

                    // The uri is passed only when the bitmap was written.
                    success(saved, if (saved) fileUri else null)
                }
            } catch (e: Exception) {
                // Any exception, including stream opening, reports failure without a uri.
                success(false, null)
            } finally {
                // The input stream is closed on IO whether or not saving succeeded.
                withContext(Dispatchers.IO) { fileInputStream?.close() }
            }
        }
    }


}
