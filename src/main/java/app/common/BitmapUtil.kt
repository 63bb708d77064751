/*
 * Wraps Glide for loading a bitmap from a path, either by blocking on the IO dispatcher or through
 * callbacks. It also resizes a bitmap to given pixel dimensions with a Matrix.
 */
package app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapUtil {

    suspend fun loadBitmapFromFile(context: Context, url: String): Bitmap {
        return withContext(Dispatchers.IO) {
            // submit().get() blocks the IO thread until decoding finishes, and a failed load
            // surfaces as an exception thrown from get().
            Glide.with(context).asBitmap().load(url).submit().get()
        }
    }

    /**
     * Any callback left out defaults to a no-op. The CustomTarget is created without a size, so
     * Glide loads at the original size.
     */
    fun loadBitmapInto(
        context: Context,
        path: String,
        onResourceReady: (Bitmap) -> Unit = ::ignoreBitmap,
        onLoadCleared: () -> Unit = ::ignoreClear,
        onLoadFailed: () -> Unit = ::ignoreFailure
    ) {
        Glide.with(context).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onResourceReady.invoke(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                onLoadCleared.invoke()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onLoadFailed.invoke()
            }
        })
    }

    private fun ignoreBitmap(bitmap: Bitmap) {
        // ignore
    }

    private fun ignoreFailure() {
        // ignore
    }

    private fun ignoreClear() {
        // ignore
    }

    /**
     * scaleW and scaleH are target widths and heights in pixels. For example, a 200x100 bitmap
     * with 100 and 50 gets factors 0.5 and 0.5 and comes out 100x50. If either value is zero or
     * negative, the original bitmap is returned unchanged.
     */
    fun scaleBitmap(bitmap: Bitmap, scaleW: Float, scaleH: Float): Bitmap {
        // The immutable copy keeps the source config, or uses ARGB_8888 when the config is null.
        val bmp = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        val bitmapWidth: Float = bmp.width.toFloat()
        val bitmapHeight: Float = bmp.height.toFloat()

        return if (scaleW > 0 && scaleH > 0) {
            val matrix = Matrix()
            matrix.postScale(scaleW / bitmapWidth, scaleH / bitmapHeight)
            Bitmap.createBitmap(
                bmp, 0, 0, bitmapWidth.toInt(), bitmapHeight.toInt(), matrix, true
            )
        } else bitmap
    }
}
