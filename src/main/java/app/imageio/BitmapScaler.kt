/*
 * Resizes a bitmap to an exact width and height by scaling a copy through a matrix, stretching it
 * if the aspect ratios differ.
 */
package app.imageio

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size

object BitmapScaler {
    fun scaleBitmap(bitmap: Bitmap, newSize: Size): Bitmap {
        val bitmapCopy = bitmap.copy(bitmap.config!!, false)
        return if (newSize.width > 0 && newSize.height > 0) {
            val bitmapWidth = bitmapCopy.width.toFloat()
            val bitmapHeight = bitmapCopy.height.toFloat()
            // Each axis scales on its own, e.g. 200x100 to 100x100 gives factors 0.5 and 1.0.
            val scaleWidth = newSize.width / bitmapWidth
            val scaleHeight = newSize.height / bitmapHeight
            val matrix = Matrix().apply {
                postScale(scaleWidth, scaleHeight)
            }
            Bitmap.createBitmap(
                bitmapCopy,
                0,
                0,
                bitmapWidth.toInt(),
                bitmapHeight.toInt(),
                matrix,
                true
            )
        } else {
            // A zero or negative size returns the input itself, not the copy.
            bitmap
        }
    }
}
