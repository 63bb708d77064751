package image

import android.graphics.Bitmap
import image.params.ProcessParams

/**
 * An abstraction that processes a bitmap.
 */
interface BitmapProcessor {
    /** Process [bitmap] and return a processed [Bitmap]. */
    suspend fun process(bitmap: Bitmap, params: ProcessParams): Bitmap

    /** Returns the name of this processor. */
    val name: String
}
