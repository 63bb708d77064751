package unnamed

import android.content.Context
import android.graphics.Bitmap
import image.BitmapProcessor
import sizing.TargetSize

class BlurTransformation(
    private val context: Context,
    private val radius: Float
) : BitmapProcessor {

    // Unique key per radius
    private val cacheKey = "${BlurTransformation::class.java.name}-$radius"

    /**
     * The name includes the radius, so instances with different radii report different names.
     */
    override fun getName() = cacheKey

    override suspend fun process(input: Bitmap, size: TargetSize): Bitmap {
        return input.blur(context, radius)
    }
}
