/*
 * Supplies a composition local with a default scale of 1, and converts numbers to Dp by
 * multiplying with PreloadFlags.getScaleFactor().
 */
package theme2

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp

internal val scaleState = compositionLocalOf { scale }

private val scale
    get() = 1f

internal fun scaleToDp(input: Number): Dp = Dp(
    input.toFloat() * PreloadFlags.getScaleFactor()
)
