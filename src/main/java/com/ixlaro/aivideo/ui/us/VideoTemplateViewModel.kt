/*
 * Holds the state behind a video-template screen: it reads an aspect ratio, photo paths and a list
 * of generated photos from the launching Intent, then fills template projects with ratio-cropped
 * images and a cached or downloaded audio track. init (or readIntentExtras) has to run first,
 * because updateDataTemplate and applyHistoryModel return early until the Glide load started there
 * has put the cropped original into bitmapCache. Every cropped file name carries the ratio's width
 * and height, so each ratio keeps its own cached crop. Results reach observers through the three
 * LiveData fields, while download and downloadPhoto separately export a finished image to shared
 * Pictures storage.
 */
package com.ixlaro.aivideo.ui.us

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elrino.artimindchatbox.data.model.PhotoGeneratedModel
import com.elrino.artimindchatbox.utils.CacheFileManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixlaro.aivideo.repository.AudioDownloadRepo
import com.ixlaro.aivideo.repository.CachedListRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClient
import ratio.AspectRatio
import template.TemplateItem
import template.TemplateProject
import util.BitmapUtils
import util.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Built by Factory below; apiRepository is only used for audio downloads and dataRepository only
 * for the template list.
 */
class VideoTemplateViewModel(
    private val apiRepository: AudioDownloadRepo,
    private val dataRepository: CachedListRepo
) : ViewModel() {
    var isDownloaded: Boolean = false
    /**
     * Position of the selected entry inside HISTORY_GENERATED_EXTRA, or 0 when either history
     * extra is missing.
     */
    var currentIndex: Int = 0
        private set
    /**
     * When non-null, its imagePath takes priority over currentRealPhotoPathExtra as the source
     * image in updateDataTemplate.
     */
    var historyGenModel: PhotoGeneratedModel? = null
    /**
     * Both job handles are kept so onCleared can cancel any coroutine that is still running.
     */
    private var loadTemplatesJob: Job? = null
    private var updateTemplateJob: Job? = null
    /**
     * Cropped original delivered by Glide's callback; it stays null until that load finishes, and
     * updateDataTemplate may swap in a resized copy.
     */
    private var bitmapCache: Bitmap? = null
    /**
     * Only its base name is used, to name the cached crop of the original photo.
     */
    private var currentRealPhotoPath: String? = null
    var currentRealPhotoPathExtra: String? = null
        private set
    var ratioTypeEnum: AspectRatio = AspectRatio.RATIO_1_1
        private set
    private var previewSize: Size = Size(1, 1)

    fun getSelectedModel(): PhotoGeneratedModel? = historyGenModel
    fun setSelectedModel(model: PhotoGeneratedModel) {
        historyGenModel = model
    }
    fun getSelectedIndex(): Int = currentIndex
    fun getRatio(): AspectRatio = ratioTypeEnum

    val templateListLiveData = MutableLiveData<ArrayList<TemplateItem>>()
    val templateProjectLiveData = MutableLiveData<TemplateProject>()
    val historyListLiveData = MutableLiveData<ArrayList<PhotoGeneratedModel>>()

    /**
     * Reads the activity extras, then the history extras; readIntentExtras repeats only the first
     * step, so it leaves currentIndex and historyGenModel as they were.
     */
    fun init(activity: Activity) {
        loadActivityExtras(activity)
        loadIntentExtras(activity.intent)
    }

    fun readIntentExtras(activity: Activity) {
        loadActivityExtras(activity)
    }

    /**
     * Each call overwrites the ratio and both paths, so a missing extra yields a null path and a
     * 1:1 ratio. The Glide load runs asynchronously, so bitmapCache may still be null when this
     * method returns.
     */
    private fun loadActivityExtras(activity: Activity) {
        ratioTypeEnum =
            activity.intent.getStringExtra("RATIO_VIDEO_EXTRA")?.let {
                parseRatioType(it)
            } ?: AspectRatio.RATIO_1_1
        currentRealPhotoPath =
            activity.intent.getStringExtra("ORIGIN_PATH_EXTRA")
        currentRealPhotoPathExtra =
            activity.intent.getStringExtra("AI_PATH_EXTRA")
        activity.intent.getStringExtra("ORIGIN_CROPPED_PATH_EXTRA")
            ?.let { originCropPath ->
                Glide.with(activity.baseContext)
                    .asBitmap()
                    .load(originCropPath)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            bitmapCache = resource
                        }

                        // bitmapCache keeps its reference here; nothing is reset when Glide clears
                        // the target.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
    }

    /**
     * API 33 added the class-typed getParcelable overloads; older releases only have the
     * deprecated generic ones, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun loadIntentExtras(intent: Intent) {
        val historyGen: ArrayList<PhotoGeneratedModel>?
        val historySelected: PhotoGeneratedModel?
        if (Build.VERSION.SDK_INT >= 33) {
            historyGen = intent.getParcelableArrayListExtra(
                "HISTORY_GENERATED_EXTRA",
                PhotoGeneratedModel::class.java
            )
            historySelected = intent.getParcelableExtra(
                "HISTORY_SELECTED_EXTRA",
                PhotoGeneratedModel::class.java
            )
        } else {
            historyGen =
                intent.getParcelableArrayListExtra<PhotoGeneratedModel>("HISTORY_GENERATED_EXTRA")
            historySelected =
                intent.getParcelableExtra<PhotoGeneratedModel>("HISTORY_SELECTED_EXTRA")
        }
        // indexOf compares the unparcelled copies with equals, so the result depends on how
        // PhotoGeneratedModel defines equality.
        this.currentIndex = if (historyGen != null && historySelected != null) {
            historyGen.indexOf(historySelected)
        } else {
            0
        }
        historyGen?.let { genList ->
            historyListLiveData.postValue(genList)
            // An empty list leaves historyGenModel unchanged.
            if (genList.isNotEmpty()) {
                this.historyGenModel = genList[currentIndex]
            }
        }
    }

    // Maps a known ratio label to its preset; anything else is read as a custom "w:h" ratio.
    private fun parseRatioType(
        ratioType: String
    ): AspectRatio {
        // Only these exact strings map to presets: "9:16" gives RATIO_9_16, while a plain "1:1"
        // falls through to the custom branch and yields a 1.0 by 1.0 custom ratio.
        return when (ratioType) {
            "W, 1:1" -> AspectRatio.RATIO_1_1
            "9:16" -> AspectRatio.RATIO_9_16
            "H, 16:9" -> AspectRatio.RATIO_16_9
            "2:3" -> AspectRatio.RATIO_2_3
            "4:5" -> AspectRatio.RATIO_4_5
            else -> {
                val pair = parseCustomRatio(ratioType)
                // apply writes width and height onto the object that RATIO_CUSTOM refers to, so
                // every later read of RATIO_CUSTOM sees the ratio parsed last.
                AspectRatio.RATIO_CUSTOM.apply {
                    width = pair.first
                    height = pair.second
                }
            }
        }
    }

    /**
     * "3:4" gives (3.0, 4.0). "3:4:5" fails the two-part check and "x:4" throws
     * NumberFormatException; both give (1.0, 1.0).
     */
    private fun parseCustomRatio(ratioType: String): Pair<Float, Float> {
        return try {
            val parts = ratioType.split(":")
            if (parts.size == 2) {
                Pair(parts[0].toFloat(), parts[1].toFloat())
            } else {
                Pair(1f, 1f)
            }
        } catch (e: NumberFormatException) {
            Pair(1f, 1f)
        }
    }

    /**
     * "/a/b/photo.v2.jpg" gives "photo.v2", and a name without a dot is returned whole.
     */
    private fun getFileBaseName(filePath: String): String {
        val fileName = filePath.substringAfterLast("/")
        return fileName.substringBeforeLast(".")
    }

    /**
     * Returns null when decoding fails; otherwise the decoded image is cropped to the current
     * ratioTypeEnum.
     */
    private fun loadScaledBitmap(filePath: String): Bitmap? {
        return BitmapUtils.decode(filePath)
            ?.let { decoded ->
                BitmapUtils.cropToRatio(decoded, ratioTypeEnum)
            }
    }

    // Reuses an already cropped image if present, otherwise saves the bitmap.
    private fun resolveImagePath(
        context: Context,
        bitmap: Bitmap,
        fileName: String
    ): String? {
        // Only the file name is checked, so an existing crop with the same base name and ratio
        // suffix is reused. A failed save gives null.
        return if (FileUtils.hasCroppedImage(context, fileName)) {
            FileUtils.getCroppedImageDir(context) + "/" + "${fileName}.jpg"
        } else {
            FileUtils.saveCroppedImage(context, bitmap, fileName)?.absolutePath
        }
    }

    /**
     * Runs on Dispatchers.Default and posts the filled project to templateProjectLiveData. Every
     * return before the audio step posts nothing.
     */
    fun updateDataTemplate(
        context: Context,
        templateItemModel: TemplateProject
    ) {
        updateTemplateJob = viewModelScope.launch(Dispatchers.Default) {
            // historyGenModel wins when set, then currentRealPhotoPathExtra. With neither, the
            // path is empty and the early return below stops the update.
            val filePath: String? = when {
                this@VideoTemplateViewModel.historyGenModel != null ->
                    this@VideoTemplateViewModel.historyGenModel?.imagePath ?: ""

                this@VideoTemplateViewModel.currentRealPhotoPathExtra != null ->
                    this@VideoTemplateViewModel.currentRealPhotoPathExtra

                else -> ""
            }

            if (filePath.isNullOrEmpty() || currentRealPhotoPath == null) return@launch
            val bitmap = loadScaledBitmap(filePath)
            if (bitmapCache == null || bitmap == null) return@launch
            // A 1080x1080 cache next to a 720x1280 crop is scaled to 720x1280. If either dimension
            // already matches, the cache is left unchanged.
            if (bitmapCache!!.width != bitmap.width &&
                bitmapCache!!.height != bitmap.height
            ) {
                bitmapCache = BitmapUtils.scale(
                    bitmapCache!!,
                    bitmap.width,
                    bitmap.height
                )
            }

            // For a custom 3:4 ratio and "/x/face.jpg" this gives "face_3.0_4.0", because the
            // custom width and height are Floats.
            val originNamePath = getFileBaseName(currentRealPhotoPath!!) + "_" +
                ratioTypeEnum.width + "_" + ratioTypeEnum.height
            val genNamePath = getFileBaseName(filePath) + "_" +
                ratioTypeEnum.width + "_" + ratioTypeEnum.height

            val originPath = resolveImagePath(
                context,
                bitmapCache!!,
                originNamePath
            )
            val croppedPath = resolveImagePath(
                context,
                bitmap,
                genNamePath
            )

            // Image layers get the generated crop and all other layers get the original crop; a
            // failed save leaves an empty path. Every layer takes the generated bitmap's size.
            templateItemModel.layers.forEach { layer ->
                val layerPath = if (layer.usesImage) croppedPath else originPath
                layer.path = layerPath ?: ""
                layer.width = bitmap.width
                layer.height = bitmap.height
            }
            // Only the first audio item is resolved. With no items, the project is posted straight
            // away.
            templateItemModel.items.let { audioList ->
                if (audioList.size == 0) {
                    templateProjectLiveData.postValue(templateItemModel)
                    // The update has already been queued by postValue, so cancelling the job
                    // running this block does not withdraw it.
                    updateTemplateJob?.cancel()
                    return@launch
                }

                val item = audioList[0]
                val url = item.path
                // Both callbacks post the project, so observers receive it even when the audio
                // fails, with an empty audio path in that case.
                loadOrDownloadAudio(
                    context,
                    url,
                    onSuccess = {
                        item.path = it
                        templateProjectLiveData.postValue(templateItemModel)
                        updateTemplateJob?.cancel()
                    },
                    onFail = {
                        item.path = ""
                        templateProjectLiveData.postValue(templateItemModel)
                        updateTemplateJob?.cancel()
                    }
                )
            }
        }
    }

    /**
     * Runs on the caller's thread, decoding and possibly writing a file there. historyGenModel is
     * stored even when the method returns early, so a later updateDataTemplate still uses it.
     */
    fun applyHistoryModel(
        context: Context,
        model: PhotoGeneratedModel
    ) {
        this.historyGenModel = model
        if (bitmapCache == null) return

        val decoded =
            loadScaledBitmap(model.imagePath)
        if (decoded == null) return
        val croppedPath = resolveImagePath(
            context,
            decoded,
            getFileBaseName(model.imagePath) + "_" +
                ratioTypeEnum.width + "_" + ratioTypeEnum.height
        )
        // Updates the image layers of every loaded template, not the current project; with no
        // template list loaded, nothing changes.
        templateListLiveData.value?.apply {
            forEach { item ->
                item.project.layers.forEach { layer ->
                    if (layer.usesImage && croppedPath != null) {
                        layer.path = croppedPath
                    }
                }
            }
        }
        // Reposts the current project object so its observers run again.
        templateProjectLiveData.postValue(templateProjectLiveData.value)
    }

    override fun onCleared() {
        super.onCleared()
        loadTemplatesJob?.cancel()
        updateTemplateJob?.cancel()
    }

    // Copies the image at filePath into the public Pictures folder and reports the saved Uri.
    suspend fun download(
        context: Context,
        filePath: String,
        qualityScale: Int,
        hasDecorate: Boolean,
        borderThickness: Int,
        callback: (Boolean, Uri?) -> Unit,
        isBusy: Boolean
    ) {
        var fileOut: FileInputStream? = null
        var safStream: OutputStream? = null
        try {
            var safContentUri: Uri? = null
            // Takes everything after the last "/" and appends a millisecond timestamp, so
            // repeated saves of one file get distinct display names.
            val baseName: String = filePath.substring(filePath.lastIndexOf("/") + 1)
            val outName: String = baseName + "_" + System.currentTimeMillis()
            // Takes everything after the last ".", so "img.png" gives "png" for the MIME lookup.
            val safExtension: String = filePath.substring(filePath.lastIndexOf(".") + 1)

            val safCollectionUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val safFolderPath: String = Environment.DIRECTORY_PICTURES

            fileOut = withContext(Dispatchers.IO) { FileInputStream(filePath) }
            // RELATIVE_PATH and resolver-owned output streams exist only from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val newSafValues: ContentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, outName)
                    put(
                        MediaStore.MediaColumns.MIME_TYPE,
                        MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(safExtension)
                    )
                    put(MediaStore.MediaColumns.RELATIVE_PATH, safFolderPath)
                }
                val contentResolver = context.contentResolver
                safContentUri = context.contentResolver.insert(
                    safCollectionUri,
                    newSafValues
                )
                // A null insert means no row was created, so the method reports failure with no
                // Uri.
                if (safContentUri == null) {
                    callback.invoke(false, null)
                    return
                } else {
                    safStream = contentResolver.openOutputStream(safContentUri)
                }
            } else {
                val rootDirPath: String =
                    Environment.getExternalStoragePublicDirectory(safFolderPath).absolutePath
                val safFile = File(rootDirPath, outName)

                safStream = withContext(Dispatchers.IO) { FileOutputStream(safFile) }
                safContentUri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    safFile
                )
            }

            if (safStream == null) {
                callback.invoke(false, null)
                return
            }
            // Decodes the source again, optionally frames it with borderThickness, and passes
            // quality 80 instead of 100 when isBusy is set.
            val saved = withContext(Dispatchers.IO) {
                val bitmap = BitmapUtils.decode(filePath)
                if (bitmap != null) {
                    val finalBitmap: Bitmap = if (hasDecorate) {
                        BitmapUtils.applyFrame(bitmap, context, borderThickness)
                    } else {
                        bitmap
                    }
                    finalBitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        if (isBusy) 80 else 100,
                        safStream!!
                    )
                    safStream?.flush()
                    safStream?.close()
                    true
                } else {
                    callback.invoke(false, null)
                    false
                }
            }
            // The callback gets the MediaStore or FileProvider Uri only after the write has been
            // flushed and closed.
            if (saved) callback.invoke(true, safContentUri)
        } catch (ex: Exception) {
            // Any exception, including a failed insert or open, is reported as failure with a null
            // Uri.
            callback.invoke(false, null)
        } finally {
            // Runs on every exit, including the early returns. After a successful write safStream
            // is already closed, and closing a closed stream again has no effect.
            withContext(Dispatchers.IO) {
                fileOut?.close()
                safStream?.close()
            }
        }
    }

    /**
     * Everything after the first "/" becomes the file name: "audio/a.mp3" gives "a.mp3",
     * "a/b/c.mp3" gives "b/c.mp3", and a path with no slash is used whole.
     */
    private suspend fun downloadAudio(
        context: Context,
        url: String,
        onSuccess: (String) -> Unit,
        onFail: (String) -> Unit
    ) {
        val fileName = url.substringAfter("/")
        apiRepository.downloadAudio(
            fileName,
            context,
            onSuccess,
            onFail
        )
    }

    /**
     * The cache lookup uses the base name, so "music/song.mp3" is looked up as "song" and served
     * from the audio cache directory as "song.mp3". A cache hit calls onSuccess synchronously and
     * skips the network.
     */
    private suspend fun loadOrDownloadAudio(
        context: Context,
        audioPath: String,
        onSuccess: (String) -> Unit,
        onFail: (String) -> Unit
    ) {
        val baseName = getFileBaseName(audioPath)
        if (CacheFileManager.hasDownloadedAudio(context, baseName)) {
            val path =
                CacheFileManager.getAudioCacheDir(context).toString() + "/" + "${baseName}.mp3"
            onSuccess(path)
            return
        }
        downloadAudio(
            context,
            audioPath,
            onSuccess = onSuccess,
            onFail = onFail
        )
    }

    /**
     * viewModelScope runs on the main dispatcher, so the callback is normally invoked there. The
     * decode-failure report is the exception: it fires inside download's IO block.
     */
    fun downloadPhoto(
        context: Context,
        filePath: String,
        qualityScale: Int,
        hasDecorate: Boolean,
        callback: (Boolean, Uri?) -> Unit,
        borderThickness: Int,
        isBusy: Boolean
    ) {
        viewModelScope.launch {
            download(
                context,
                filePath,
                qualityScale,
                hasDecorate,
                borderThickness,
                callback,
                isBusy
            )
        }
    }

    /**
     * Posts only a non-empty result, so an empty list leaves templateListLiveData unchanged and
     * the job simply ends.
     */
    fun loadTemplates(context: Context) {
        loadTemplatesJob = viewModelScope.launch(Dispatchers.Main) {
            val item = dataRepository.loadItems(context)
            if (item.isNotEmpty()) {
                templateListLiveData.postValue(item)
                loadTemplatesJob?.cancel()
            }
        }
    }

    companion object {
        /**
         * Builds a new AudioDownloadRepo over an ApiClient service and a new CachedListRepo for
         * each ViewModel it creates.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val apiRepo = AudioDownloadRepo(ApiClient.createService())
                val dataRepo = CachedListRepo()
                VideoTemplateViewModel(
                    apiRepository = apiRepo,
                    dataRepository = dataRepo
                )
            }
        }
    }
}
