/*
 * Converts a Drawable into a Bitmap at a chosen size and config. A BitmapDrawable returns its own
 * bitmap unchanged when the size matches and no other config is requested, and a scaled copy when
 * only the size differs. Every other case draws the drawable onto a new bitmap, ARGB_8888 by
 * default.
 */
package drawable.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(width: Int = intrinsicWidth, height: Int = intrinsicHeight, config: Bitmap.Config? = null): Bitmap {
    if (this is BitmapDrawable) {
        if (bitmap == null) {
            throw IllegalArgumentException("bitmap is null")
        }
        if (config != null && bitmap.config != config) {
            // Bitmap config not matching so create a new one
        } else if (width == bitmap.width && height == bitmap.height) {
            // No changes, return existing one
            return bitmap
        } else {
            // Scale bitmap
            return Bitmap.createScaledBitmap(bitmap!!, width, height, true)
        }
    }

    // Render drawable with given size
    val oldBounds = bounds
    // The current bounds are saved because drawing resets them to the target size, and they are
    // restored after rendering.
    val left = oldBounds.left
    val top = oldBounds.top
    val right = oldBounds.right
    val bottom = oldBounds.bottom
    val result = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
        .apply {
            setBounds(0, 0, width, height)
            draw(Canvas(this))
        }
    setBounds(left, top, right, bottom)
    return result
}

/**
 * Returns null instead of throwing, and only for a BitmapDrawable that has no bitmap.
 */
fun Drawable.toBitmapOrNull(width: Int = intrinsicWidth, height: Int = intrinsicHeight, config: Bitmap.Config? = null): Bitmap? {
    if (this is BitmapDrawable && bitmap == null) return null
    return toBitmap(width, height, config)
}
