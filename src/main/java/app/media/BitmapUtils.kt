/*
 * Scales and loads bitmaps. centerCrop fills an exact target size and trims overflow evenly on
 * both sides. fitInside scales to bounds while keeping the aspect ratio, and resize scales without
 * keeping it. loadBitmap decodes a drawable resource through Glide and falls back to the drawable
 * itself.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Size
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.scale
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

object BitmapUtils {
    fun centerCrop(source: Bitmap, targetWidth: Float, targetHeight: Float): Bitmap {
        val sourceWidth: Float = source.width.toFloat()
        val sourceHeight: Float = source.height.toFloat()

        // Scale so that the source covers the whole target area
        val scale = maxOf(targetWidth / sourceWidth, targetHeight / sourceHeight)
        val newWidth = sourceWidth * scale
        val newHeight = scale * sourceHeight

        // Calculate top-left position (for center crop)
        val left = (targetWidth - newWidth) / 2
        val top = (targetHeight - newHeight) / 2

        // Example: a 200x100 source into a 100x100 target gives scale max(0.5, 1) = 1, size
        // 200x100, left -50 and top 0, so the rectangle overhangs each side by 50 and the middle
        // 100 columns remain.
        val dstRect = RectF(left, top, left + newWidth, top + newHeight)

        // The output uses the source's pixel config; the !! throws when the source reports none.
        val config = source.config!!
        val output = createBitmap(targetWidth.toInt(), targetHeight.toInt(), config)
        val canvas = Canvas(output)
        canvas.drawBitmap(source, null, dstRect, null)

        return output
    }

    fun fitInside(image: Bitmap, maxWidth: Float, maxHeight: Float): Bitmap {
        var width = maxWidth
        var height = maxHeight
        // Non-positive bounds return the input unchanged.
        if (height <= 0 || width <= 0) return image

        val aspectRatio = image.width.toFloat() / image.height.toFloat()

        // Keeps whichever side binds: a 400x200 image (ratio 2) in 300x300 becomes 300x150, and in
        // 600x100 it becomes 200x100. Smaller images are scaled up until they touch the bounds.
        if (width / height > aspectRatio) {
            width = height * aspectRatio
        } else {
            height = width / aspectRatio
        }

        return image.scale(width.toInt(), height.toInt())
    }

    fun loadBitmap(
        context: Context,
        drawableRes: Int,
        size: Size = Size(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    ): Bitmap? {
        // submit().get() blocks the calling thread until Glide finishes, and the default
        // SIZE_ORIGINAL keeps the natural size. Any exception falls back to converting the
        // drawable directly, or to null when no drawable comes back.
        try {
            return Glide.with(context).asBitmap().load(drawableRes)
                .submit(size.width, size.height).get()
        } catch (e: Exception) {
            return AppCompatResources.getDrawable(context, drawableRes)?.toBitmap()
        }
    }

    fun resize(bitmap: Bitmap, newWidth: Float, newHeight: Float): Bitmap {
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        var resizedBitmap = bitmap
        val copiedBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)

        // Scales width and height independently, so the aspect ratio can change: 200x100 to
        // 100x100 uses factors 0.5 and 1. Non-positive targets return the original bitmap, not the
        // copy.
        if (newWidth > 0 && newHeight > 0) {
            val matrix = Matrix()
            val scaleWidth = newWidth / width
            val scaleHeight = newHeight / height

            matrix.postScale(scaleWidth, scaleHeight)

            resizedBitmap = Bitmap.createBitmap(
                copiedBitmap,
                0,
                0,
                width.toInt(),
                height.toInt(),
                matrix,
                true
            )
        }
        return resizedBitmap
    }
}
