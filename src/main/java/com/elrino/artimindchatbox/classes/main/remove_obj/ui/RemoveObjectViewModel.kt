/*
 * Holds the state for an object-removal screen. It takes an image path from an intent, decodes and
 * scales the image for display, asks a segmentation service for objects, builds a mask from the
 * objects the user picks, and sends the image and mask to a removal service. Progress and outcomes
 * are reported as string codes on detectStatus and removeStatus, and the decoded image is posted
 * to resultBitmap. Picked items are matched by id against detectedObjects, so detection has to
 * succeed before removal can build a non-empty mask. Network and file work runs on the IO
 * dispatcher inside viewModelScope.
 */
package com.elrino.artimindchatbox.classes.main.remove_obj.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ai.network.ApiServiceAIRepo as ApiServiceAiRepo
import app.ai.network.StyleApiClient
import app.editor.item.ImageItem
import app.editor.item.ShapeItem
import app.mask.MaskBuilder
import app.synevan.utils.BitmapUtil
import app.result.Result2 as Result
import dalritro.bitmap.ImagePartFactory
import com.elrino.artimindchatbox.utils.CacheFileManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class RemoveObjectViewModel(
    private val serviceRepo: ApiServiceAiRepo,
    private val objRepo: MaskBuilder
) : ViewModel() {
    /**
     * Set only when a removal succeeds; savePhoto saves this file in preference to filePath.
     */
    var selectedFile: File? = null
        private set
    /**
     * Set by readExtra to the intent path, then replaced by scaleBitmapToScreen with the path of a
     * resized copy when the image is larger than the screen limit, or with null if that copy could
     * not be saved.
     */
    var filePath: String? = null
        private set

    val resultBitmap = MutableLiveData<Bitmap>()
    var maskBitmap: Bitmap? = null
    /**
     * Replaced on each successful detection and shrunk by removeDetectedObjects; removeObjects and
     * removeDetectedObjects look up picked items here by id.
     */
    val detectedObjects = arrayListOf<ShapeItem>()
    val selectedObjects = arrayListOf<ImageItem>()
    /**
     * Set to true when savePhoto starts and set back to false only by a successful removal.
     */
    var saving: Boolean = false
        private set

    val detectStatus: MutableLiveData<String> = MutableLiveData()

    fun requestDetectObject(filePath: String?) {
        // LOADING is posted before the path is checked, so a null or empty path produces LOADING
        // followed by FAIL.
        detectStatus.postValue("DETECT_OBJECT_LOADING")
        if (filePath.isNullOrEmpty()) {
            detectStatus.postValue("DETECT_OBJECT_FAIL")
            return
        }
        val imageFile = File(filePath)
        viewModelScope.launch(Dispatchers.IO) {
            val result = serviceRepo.getSegmentObject(imageFile)
            // Error and success are checked as two separate conditions, and each casts the result
            // to the matching Result subtype.
            if (result.isError) {
                // Error code 1000 means the request failed for lack of internet
                if ((result as Result.Error).error.first == 1000) {
                    detectStatus.postValue("DETECT_OBJECT_FAIL_BY_INTERNET")
                } else {
                    detectStatus.postValue("DETECT_OBJECT_FAIL")
                }
            }

            if (result.isSuccess) {
                val responseList = (result as Result.Success).data
                // The first list holds the items offered for removal, and the second holds the
                // shapes kept for later lookup by id.
                val (remove, shapeItems) = objRepo.splitSegments(responseList)
                detectedObjects.clear()
                detectedObjects.addAll(shapeItems)

                selectedObjects.clear()

                var newRemoveObj: List<ImageItem> = remove
                // This reads the last value set on resultBitmap. If readExtra has not delivered
                // the decoded image yet, the items are kept uncropped.
                resultBitmap.value?.let {
                    newRemoveObj = objRepo.cropSegments(remove, it)
                }
                selectedObjects.addAll(newRemoveObj)
                detectStatus.postValue("DETECT_OBJECT_SUCCESS")
            }
        }
    }

    val removeStatus: MutableLiveData<String> = MutableLiveData()

    fun requestRemoveObject(
        filePath: String?,
        bitmap: Bitmap?,
        context: Context,
        objectSelected: List<ImageItem>?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Connectivity is checked before the inputs, so an offline device reports the internet
            // failure even when the other arguments are missing.
            val isInternetActive = ImagePartFactory.isNetworkAvailable(context)
            if (isInternetActive.not()) {
                removeStatus.postValue("REMOVE_OBJECT_FAIL_BY_INTERNET")
                return@launch
            }
            if (filePath == null || bitmap == null) {
                removeStatus.postValue("REMOVE_OBJECT_FAIL")
                return@launch
            }
            if (objectSelected.isNullOrEmpty()) {
                removeStatus.postValue("REMOVE_OBJECT_FAIL")
                return@launch
            }
            // Unlike detection, LOADING is posted only after every precondition passes.
            removeStatus.postValue("REMOVE_OBJECT_LOADING")
            // The mask has the bitmap's own size, so a 1080x720 bitmap gives a 1080x720 mask and
            // an originalSize of 1080x720 for the service.
            val maskImage = removeObjects(
                bitmap.width,
                bitmap.height,
                context,
                objectSelected,
            )
            if (maskImage == null) {
                removeStatus.postValue("REMOVE_OBJECT_FAIL")
                return@launch
            }
            // The service writes its output into the same cache folder that clearCache empties.
            val removePath = CacheFileManager.getFolderDir(context, "object_removal")
            val imageFile = File(filePath)
            val originalSize = Size(bitmap.width, bitmap.height)
            val result = serviceRepo.removeObject(
                removePath,
                imageFile,
                maskImage,
                originalSize,
            )
            if (result.isError) {
                if ((result as Result.Error).error.first == 1000) {
                    removeStatus.postValue("REMOVE_OBJECT_FAIL_BY_INTERNET")
                } else {
                    removeStatus.postValue("REMOVE_OBJECT_FAIL")
                }
            }

            if (result.isSuccess) {
                selectedFile = (result as Result.Success).data
                saving = false
                removeStatus.postValue("REMOVE_OBJECT_SUCCESS")
            }
        }
    }

    fun savePhoto(
        context: Context,
        quality: Int,
        notifyResult: Boolean = false,
        onSuccess: (Uri) -> Unit,
        watermark: Boolean
    ) {
        saving = true
        // Prefers the removal result, then the loaded image. If both are null it returns without
        // saving, and saving stays true.
        val path = selectedFile?.path ?: filePath ?: return

        viewModelScope.launch(Dispatchers.IO) {
            // The result callback goes through notifySaved, which calls onSuccess only on success.
            BitmapUtil.download(
                context,
                path,
                1024,
                notifyResult,
                quality,
                { isSuccess, uri -> notifySaved(onSuccess, isSuccess, uri) },
                watermark
            )
        }
    }

    private fun notifySaved(
        onSuccess: (Uri) -> Unit,
        isSuccess: Boolean,
        uri: Uri?
    ) {
        // Failure or a missing Uri is dropped without any callback.
        if (isSuccess && uri != null) {
            onSuccess(uri)
        }
    }

    /**
     * Both limits are taken from the screen width, so the image is fitted into a square whose side
     * equals the screen width. Images already inside that square are returned unchanged, and
     * filePath is left alone.
     */
    private fun scaleBitmapToScreen(context: Context, bitmap: Bitmap): Bitmap {
        val targetAspectRatio: Float = bitmap.width.toFloat() / bitmap.height.toFloat()
        var resizeBitmap = bitmap
        val maxWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
        val maxHeight = Resources.getSystem().displayMetrics.widthPixels.toFloat()

        val outWidth: Float
        val outHeight: Float

        // With a 1080-pixel-wide screen, a 2160x1440 image (ratio 1.5) becomes 1080x720. A
        // 1000x2000 image (ratio 0.5) takes the else branch and becomes 540x1080.
        if (bitmap.width > maxWidth || bitmap.height > maxHeight) {
            if (targetAspectRatio > 1f) {
                outWidth = maxWidth
                outHeight = outWidth / targetAspectRatio
            } else {
                outHeight = maxWidth
                outWidth = outHeight * targetAspectRatio
            }
            resizeBitmap = BitmapUtil.resizeBitmap(bitmap, outWidth, outHeight)
            val bmFile = CacheFileManager.saveBitmapToFolder(
                resizeBitmap,
                context,
                System.currentTimeMillis().toString(),
                "object_removal"
            )
            // Pointing filePath at the resized copy keeps the file sent for removal the same size
            // as the bitmap that sizes the mask.
            filePath = bmFile?.absolutePath
        }

        return resizeBitmap
    }


    /**
     * Maps each picked item to the detected shape with the same id and drops items with no match.
     * The mask file comes from exportMask and may be null, which the caller treats as a failure.
     */
    private suspend fun removeObjects(
        width: Int,
        height: Int,
        context: Context,
        objects: List<ImageItem>
    ): File? {
        val shape = objects.mapNotNull { obj ->
            detectedObjects.firstOrNull {
                it.id == obj.id
            }
        }
        return objRepo.exportMask(width, height, context, shape)
    }

    suspend fun loadBitmap(
        context: Context,
        path: String
    ): Bitmap? {
        // Loads a 200-pixel thumbnail for list display, not the full image; null when the load
        // fails.
        return suspendCoroutine {
            Glide.with(context)
                .asBitmap()
                .override(200)
                .transform(RoundedCorners(15))
                .load(path)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        it.resume(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        it.resume(null)
                    }
                })
        }
    }

    /**
     * Only entries of the folder are deleted. If listFiles returns null, nothing happens.
     */
    fun clearCache(context: Context) {
        val objRemoveFolder = CacheFileManager.getFolderDir(context, "object_removal")
        objRemoveFolder.listFiles()?.forEach {
            try {
                it.delete()
            } catch (se: SecurityException) {
                se.printStackTrace()
            }
        }
    }

    /**
     * Recycles the displayed image and every selected item's bitmap when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        resultBitmap.value?.recycle()
        selectedObjects.forEach { img ->
            img.bitmap?.recycle()
        }
    }

    /**
     * Runs the resize inside the Glide callback, so scaleBitmapToScreen can update filePath as
     * part of decoding.
     */
    suspend fun decodeBitmap(
        context: Context,
        filePath: String,
    ): Bitmap? {
        // Caches are skipped so the file is read fresh from disk each time, then scaled to fit the
        // screen; null when the load fails.
        return suspendCoroutine {
            Glide.with(context)
                .asBitmap()
                .load(filePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val result = scaleBitmapToScreen(context, resource)
                        it.resume(result)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        it.resume(null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * A missing extra becomes an empty path. When decoding yields null, nothing is posted and
     * resultBitmap keeps no value.
     */
    fun readExtra(context: Context, intent: Intent) {
        val path = intent.getStringExtra("REMOVE_OBJ_PATH_IMAGE_KEY") ?: ""
        filePath = path
        viewModelScope.launch(Dispatchers.IO) {
            // The async block is awaited straight away, so the decode runs to completion before
            // the post.
            val bitmap = async {
                decodeBitmap(context, path)
            }.await()
            bitmap?.let { resultBitmap.postValue(it) }
        }
    }

    /**
     * Drops the detected shapes whose ids match the given items, so later masks built by
     * removeObjects no longer include them.
     */
    fun removeDetectedObjects(objectSelected: List<ImageItem>) {
        val removeObjects = objectSelected.mapNotNull { obj ->
            detectedObjects.firstOrNull {
                it.id == obj.id
            }
        }
        detectedObjects.removeAll(removeObjects.toSet())
    }

    companion object {
        /**
         * Each created instance gets a repository built on the style API client and its own
         * MaskBuilder.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val apiService = StyleApiClient.getStyleApi()
                RemoveObjectViewModel(
                    serviceRepo = ApiServiceAiRepo(apiService),
                    objRepo = MaskBuilder()
                )
            }
        }
    }
}
