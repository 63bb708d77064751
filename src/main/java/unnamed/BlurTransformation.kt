/*
 * Adapts the blur extension to BitmapProcessor with a fixed radius, keyed by class name and
 * radius.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import image.BitmapProcessor
import image.params.ProcessParams

class BlurTransformation(
    private val context: Context,
    private val radius: Float
) : BitmapProcessor {

    // Unique key per radius
    private val cacheKey = "${BlurTransformation::class.java.name}-$radius"

    override val name get() = cacheKey

    override suspend fun process(input: Bitmap, params: ProcessParams): Bitmap {
        // Uses the default downscaling, so the output is rescaled to fit 400 by 400.
        return input.blur(context, radius)
    }
}
