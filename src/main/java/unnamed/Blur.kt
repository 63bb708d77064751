/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur, optionally rescaling it first to fit
 * within 400 by 400 pixels. The bitmap is copied into one Allocation, blurred into a second
 * Allocation of the same type, and then copied into a new bitmap. All RenderScript objects are
 * destroyed before returning.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlin.math.min
import kotlin.math.roundToInt

@Suppress("MagicNumber")
public fun Bitmap.blur(
    context: Context,
    radius: Float,
    shouldDownscale: Boolean = true,
): Bitmap {
    // Radii below 1 return this same bitmap, not a copy.
    if (radius < 1) return this

    // ScriptIntrinsicBlur accepts radii only up to 25.
    val actualRadius = min(radius, 25.0f)

    val bitmap = if (shouldDownscale) {
        downscale()
    } else {
        this
    }

    val rs = RenderScript.create(context)
    val input = Allocation.createFromBitmap(rs, bitmap)
    val output = Allocation.createTyped(rs, input.type)

    // Setup RenderScript's tool to use
    val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    script.setRadius(actualRadius)
    script.setInput(input)

    // Execute the blur
    script.forEach(output)

    // Copy the output to the blurred bitmap
    val blurredBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, this.config!!)
    output.copyTo(blurredBitmap)

    // Clean up
    input.destroy()
    output.destroy()
    script.destroy()
    rs.destroy()

    return blurredBitmap
}

private fun Bitmap.downscale(): Bitmap {
    // The smaller ratio wins: 1200x800 gives min(0.333, 0.5), so 400x267. Small images grow:
    // 200x100 gives 2, so 400x200.
    val maxScale = 400f / this.width
    val scale = minOf(maxScale, 400f / this.height)
    val width = this.width * scale
    val height = this.height * scale
    return Bitmap.createScaledBitmap(this, width.roundToInt(), height.roundToInt(), true)
}
