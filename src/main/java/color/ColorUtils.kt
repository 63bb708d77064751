package color

import androidx.core.graphics.ColorUtils as CoreColorUtils

object ColorUtils {
    /** The colour with its alpha set to the fraction (0..1) of full opacity. */
    fun withAlphaFraction(color: Int, fraction: Float): Int =
        CoreColorUtils.setAlphaComponent(color, (fraction.coerceIn(0f, 1f) * 255).toInt())
}
