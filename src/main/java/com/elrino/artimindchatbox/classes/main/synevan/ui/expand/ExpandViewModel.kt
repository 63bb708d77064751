/*
 * Loads the image named by the launching intent's OUT_PAINT_PATH_IMAGE_KEY extra and publishes it
 * through bitmapLiveData. getExtra records the path, then on an IO coroutine calls loadBitmap,
 * which suspends until a Glide target delivers a bitmap or reports an error. Images outside the
 * allowed size band are rescaled and written to the cache, and outputPath then points to that
 * cached file. Read outputPath only after bitmapLiveData has emitted.
 */
package com.elrino.artimindchatbox.classes.main.synevan.ui.expand

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elrino.artimindchatbox.utils.CacheFileManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.synevan.utils.BitmapUtil
import imaging.ScreenSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ai.network.ApiServiceAIRepo as ApiServiceAiRepo
import app.ai.network.StyleApiClient
import result.PendingResult
import app.viewmodel2.BaseViewModel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ExpandViewModel(private val serviceRepo: ApiServiceAiRepo) : BaseViewModel() {

    /**
     * Always null, because the getter returns nothing else.
     */
    val pendingResult: PendingResult?
        get() = null


    /**
     * Gets one value for each successful getExtra call, and a failed load posts nothing.
     */
    val bitmapLiveData = MutableLiveData<Bitmap>()
    /**
     * Holds the intent path until a rescaled copy is saved, and after that holds the cached file's
     * absolute path.
     */
    var outputPath = ""
        private set

    companion object {
        val viewModelInitializer = viewModelFactory {
            initializer {
                ExpandViewModel(
                    ApiServiceAiRepo(StyleApiClient.getStyleApi())
                )
            }
        }
    }

    private suspend fun loadBitmap(
        activity: ExpandActivity,
        path: String
    ): Bitmap {
        return suspendCoroutine { continuation ->
            Glide.with(activity)
                .asBitmap()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object : CustomTarget<Bitmap>() {
                    // Set on the first callback so the continuation is resumed only once.
                    // onLoadCleared can still arrive after a bitmap was delivered, and resuming a
                    // continuation twice throws.
                    private var done = false

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        done = true
                        var bitmap = resource
                        // Width over height, so a value above 1 means landscape. For example,
                        // 1200x800 gives 1.5.
                        val ratio = resource.width.toFloat() / resource.height
                        val screenSize = ScreenSize.maxSize
                        val smallestWidth = ScreenSize.maxSize / 4f

                        // Oversized or undersized images are rescaled and cached under a new path
                        val isSave = if (resource.width > screenSize
                            || resource.height > screenSize
                        ) {
                            // The oversized check comes first, so an image that is too big on one
                            // side and too small on the other is only scaled down. The longer side
                            // becomes maxSize and the ratio is kept. For example, if maxSize were
                            // 1000, a 2000x1000 image (ratio 2) would become 1000x500.
                            if (ratio > 1) {
                                bitmap = BitmapUtil.resizeBitmap(
                                    resource,
                                    screenSize.toFloat(),
                                    screenSize.toFloat() / ratio
                                )
                            } else {
                                bitmap = BitmapUtil.resizeBitmap(
                                    resource,
                                    ratio * screenSize.toFloat(),
                                    screenSize.toFloat()
                                )
                            }
                            true
                        } else if (resource.width < smallestWidth
                            || resource.height < smallestWidth
                        ) {
                            // For an undersized image, the shorter side is raised to a quarter of
                            // maxSize. For example, with smallestWidth 250, a 400x200 image (ratio
                            // 2) becomes 500x250, and a 200x400 image (ratio 0.5) becomes 250x500.
                            if (ratio > 1) {
                                bitmap = BitmapUtil.resizeBitmap(
                                    resource,
                                    ratio * smallestWidth,
                                    smallestWidth
                                )
                            } else {
                                bitmap = BitmapUtil.resizeBitmap(
                                    resource,
                                    smallestWidth,
                                    smallestWidth / ratio
                                )
                            }
                            true
                        } else {
                            // Images within the band keep both the original bitmap and the intent
                            // path in outputPath.
                            false
                        }
                        if (isSave) {
                            val path = CacheFileManager.saveSynevanImage(
                                activity,
                                bitmap,
                                ""
                            )
                            // If saving returns null, the rescaled bitmap is still delivered, but
                            // outputPath keeps the intent path.
                            if (path != null) {
                                outputPath = path.absolutePath
                            }
                        }
                        continuation.resume(bitmap)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (!done) {
                            done = true
                            continuation.resumeWithException(IllegalStateException("Image load failed"))
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (!done) {
                            done = true
                            continuation.resumeWithException(IllegalStateException("Image load cleared"))
                        }
                    }
                })
        }
    }

    fun getExtra(
        activity: ExpandActivity
    ) {
        // A missing extra becomes an empty path. outputPath is set before loading, so it stays
        // valid when no rescale happens.
        val path = activity.intent.getStringExtra("OUT_PAINT_PATH_IMAGE_KEY") ?: ""
        outputPath = path
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching turns a failed or cleared load into null, which ends the coroutine
            // without posting anything.
            val bitmap = async { runCatching { loadBitmap(activity, path) }.getOrNull() }.await()
                ?: return@launch
            // LiveData.value may only be set on the main thread, so the code switches from IO
            // before setting it.
            withContext(Dispatchers.Main) {
                bitmapLiveData.value = bitmap
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
