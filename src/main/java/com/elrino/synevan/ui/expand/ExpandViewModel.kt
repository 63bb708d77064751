/*
 * Backs the image-expand screen. getExtra reads an image path from the activity's intent, stores
 * it, and loads it through Glide into a bitmap scaled to fit size bounds, then publishes it on
 * bitmapLiveData. generatePhoto later sends that stored path, a prompt and four per-side values to
 * the repository as an out-painting request. getExtra must therefore run before generatePhoto, or
 * the request is built from an empty path. The ratio options are a fixed list of five, and
 * selectRatio only records the caller's pick.
 */
package com.elrino.synevan.ui.expand

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ai.network.ApiServiceAiRepo
import app.ai.network.StyleApiClient
import app.viewmodel.ScopedViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import bitmap.BitmapUtils
import bitmap.RatioSpec
import model.OutPaintingRequest
import model.ScaleValue
import ratio.RatioItem
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ExpandViewModel(private val serviceRepo: ApiServiceAiRepo) : ScopedViewModel() {
    
    var selectedRatio: RatioItem? = null
        private set

    val bitmapLiveData = MutableLiveData<Bitmap>()

    var imagePath: String = ""
        private set

    /**
     * Turns Glide's callback into a suspend call that resumes once, either with the sized bitmap
     * or with an exception from onLoadFailed.
     */
    private suspend fun fetchBitmap(activity: ExpandActivity, path: String): Bitmap {
        return suspendCoroutine { continuation ->
            Glide.with(activity)
                .asBitmap()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Width over height, so a value above 1 means landscape and it picks which
                        // side gets pinned below.
                        val ratio = resource.width.toFloat() / resource.height.toFloat()
                        val maxPixel = RatioSpec.maxSize().toFloat()
                        // For example, a max of 1024 gives a floor of 256.
                        val minPixel = maxPixel / 4f
                        var result: Bitmap

                        // Keep the aspect ratio while fitting the image between a quarter of the max size and the max size
                        if (resource.width > maxPixel || resource.height > maxPixel) {
                            // The longer side is pinned to the max and the other side follows the
                            // ratio. With a max of 1024, a 3000x1500 image (ratio 2) becomes
                            // 1024x512.
                            result = if (ratio > 1f) {
                                BitmapUtils.resizeBitmap(
                                    resource,
                                    maxPixel,
                                    maxPixel / ratio
                                )
                            } else {
                                BitmapUtils.resizeBitmap(
                                    resource,
                                    maxPixel * ratio,
                                    maxPixel
                                )
                            }
                        } else if (resource.width < minPixel || resource.height < minPixel) {
                            // The shorter side is pinned to the floor and the longer side scales
                            // up. With a floor of 256, a 200x100 image (ratio 2) becomes 512x256.
                            result = if (ratio > 1f) {
                                BitmapUtils.resizeBitmap(
                                    resource,
                                    minPixel * ratio,
                                    minPixel
                                )
                            } else {
                                BitmapUtils.resizeBitmap(
                                    resource,
                                    minPixel,
                                    minPixel / ratio
                                )
                            }
                        } else {
                            // Images already inside the bounds are passed on unchanged.
                            result = resource
                        }

                        // This is the only place fetchBitmap returns a bitmap; a failed load
                        // resumes with an exception from onLoadFailed.
                        continuation.resume(result)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        continuation.resumeWithException(IllegalStateException("Image load failed"))
                    }

                    // Nothing is resumed here, so only the two callbacks above complete the
                    // continuation.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * Runs in the inherited scope. It reads imagePath as set by getExtra, and the error code and
     * message from the repository are dropped before onFail is called.
     */
    fun generatePhoto(
        context: Context,
        ratioSide: ScaleValue,
        prompt: String,
        onSuccess: (File) -> Unit,
        onFail: () -> Unit
    ) {
        scope.launch {
            val file = File(imagePath)
            // The output location is the application cache directory, and the four sides come
            // straight from the ScaleValue.
            val request = OutPaintingRequest(
                file,
                context.applicationContext.cacheDir,
                prompt,
                left = ratioSide.left,
                top = ratioSide.top,
                right = ratioSide.right,
                bottom = ratioSide.bottom
            )
            serviceRepo.generateSyneVan(
                request,
                onSuccess,
                { _: Int, _: String ->
                    onFail.invoke()
                }
            )
        }
    }

    /**
     * A missing extra becomes an empty path, and it is still stored and loaded.
     */
    fun getExtra(activity: ExpandActivity) {
        activity.intent.let { intent ->
            val path = intent.getStringExtra("OUT_PAINT_PATH_IMAGE_KEY") ?: ""
            imagePath = path
            viewModelScope.launch {
                // runCatching turns any load failure into null, so a bad path never reaches the
                // LiveData.
                val bitmap = async { runCatching { fetchBitmap(activity, path) }.getOrNull() }
                // On null the launch returns early, so observers keep whatever bitmap they had
                // before.
                bitmapLiveData.value = bitmap.await() ?: return@launch
            }
        }
    }

    /**
     * Builds a new list on each call. A label missing from resIdByRatio gives a null resource id
     * for that item.
     */
    fun getRatioOptions(): List<RatioItem> {
        return buildList {
            add(RatioItem("1:1", RatioSpec.ratio1x1(), RatioSpec.resIdByRatio()["1:1"]))
            add(RatioItem("2:3", RatioSpec.ratio2x3(), RatioSpec.resIdByRatio()["2:3"]))
            add(RatioItem("3:2", RatioSpec.ratio3x2(), RatioSpec.resIdByRatio()["3:2"]))
            add(RatioItem("4:5", RatioSpec.ratio4x5(), RatioSpec.resIdByRatio()["4:5"]))
            add(RatioItem("5:4", RatioSpec.ratio5x4(), RatioSpec.resIdByRatio()["5:4"]))
        }
    }

    fun selectRatio(ratio: RatioItem) {
        selectedRatio = ratio
    }

    companion object {
        /**
         * Builds the view model with a repository over the shared StyleApiClient instance.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                ExpandViewModel(
                    ApiServiceAiRepo(StyleApiClient.instance)
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any image load that getExtra may still have pending.
        viewModelScope.cancel()
    }
}
