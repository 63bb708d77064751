/*
 * Reads an original and an enhanced image path and a result ratio from launching Intent extras,
 * loads both images as bitmaps into resultBitmaps, and saves the enhanced image through
 * ImageStorage. readIntentExtras must run before loadImageAsync or saveEnhanceImageToLocal, since
 * both read the paths it sets. A missing extra leaves its path empty. The download flag lives in
 * SavedStateHandle, not in a field.
 */
package com.elrino.artimindchatbox.classes.main.enhance.result

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import java.io.IOException
import app.fashion.ImageStorage

@HiltViewModel
class ResultEnhanceViewModel @Inject constructor(
    private val localFileRepo: ImageStorage,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    var originalPath: String = ""
        private set
    private var resultPath: String = ""

    var resultRatio = "1:1"
        private set

    private var enhancing = false

    val resultBitmaps = MutableLiveData<Pair<Bitmap, Bitmap>>()

    fun readIntentExtras(intent: Intent) {
        originalPath = intent.extras?.getString("enhance_original_path") ?: ""
        resultPath = intent.extras?.getString("enhance_result_path") ?: ""
        // Unlike the paths, which fall back to "", a missing ratio keeps the current value, "1:1"
        // on first call.
        resultRatio = intent.extras?.getString("enhance_result_ratio") ?: resultRatio
    }

    val isEnhancing: Boolean
        get() = enhancing

    fun markDownloadPhoto() {
        // Stored in SavedStateHandle so wasDownloadRequested still reads true after the ViewModel
        // is restored from saved state. It reads false until this is called.
        savedStateHandle["KEY_DOWNLOAD_PHOTO"] = true
    }

    val isResultPathBlank: Boolean
        get() = resultPath.isBlank()

    val wasDownloadRequested: Boolean
        get() = savedStateHandle.get<Boolean>("KEY_DOWNLOAD_PHOTO") ?: false

    // Loads the image at the given path as a bitmap, skipping the memory cache.
    private suspend fun fetchBitmap(context: Context, path: String): Bitmap {
        // suspendCoroutine turns Glide's callbacks into a suspending call. The coroutine resumes
        // with the bitmap, or fails with IOException when the load fails. The disk cache is turned
        // off as well, so each call decodes the path afresh.
        return suspendCoroutine { cont ->
            Glide.with(context).asBitmap()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        cont.resume(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        cont.resumeWithException(IOException("Image load failed: $path"))
                    }

                    // Left empty because the continuation has already been resumed in one of the
                    // two callbacks above.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    fun loadImageAsync(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both loads start before either is awaited, so the two images are fetched
            // concurrently. The pair is posted only once both finish, with the original first.
            // If either load fails, nothing is posted.
            try {
                // coroutineScope ties the two async loads together: if one throws, the other is
                // cancelled and the exception reaches the catch below.
                coroutineScope {
                    val original = async {
                        fetchBitmap(context, originalPath)
                    }
                    val result = async {
                        fetchBitmap(context, resultPath)
                    }
                    resultBitmaps.postValue(original.await() to result.await())
                }
            } catch (e: IOException) {
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    fun requestApiEnhanceImage() {
        viewModelScope.launch(Dispatchers.IO) {
            enhancing = false
        }
    }

    /**
     * Runs the repository save on the IO dispatcher and returns its Uri, which may be null.
     * isOverride is passed through unchanged.
     */
    suspend fun saveEnhanceImageToLocal(isOverride: Boolean): Uri? {
        return withContext(Dispatchers.IO) {
            localFileRepo.saveImage(resultPath, isOverride)
        }
    }

    companion object
}
