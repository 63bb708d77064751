package app.util

import android.util.Size

/** The export size of the preview. */
object SizeCalculator {
    /**
     * The preview's width and height scaled so the shorter side is [shortSide] (e.g. 720), each rounded to an
     * even number as video encoders need.
     */
    fun calculate(width: Int, height: Int, shortSide: Int): Size {
        if (width <= 0 || height <= 0) return Size(shortSide, shortSide)
        val scale = shortSide.toFloat() / minOf(width, height)
        return Size((width * scale).toInt() / 2 * 2, (height * scale).toInt() / 2 * 2)
    }
}
