/*
 * Precomputes pixel sizes for aspect-ratio ids from the system screen width. The longer side of
 * each size equals that width and the shorter side is a fraction of it. Lookups go through a map
 * that initRatioSizes must fill first.
 */
package app.common

import android.content.res.Resources
import android.util.Size
import app.res.R

object RatioSizes {
    /**
     * Read once, when the object is first used, so later changes to the display are not reflected.
     */
    private val screenWidth =
        Resources
            .getSystem()
            .displayMetrics.widthPixels
    val square = Size(screenWidth, screenWidth)
    /**
     * On a 1080-pixel-wide screen this gives 723x1080, since 1080 * 0.67 = 723.6 truncates to 723.
     * Each ratio is approximated by its multiplier.
     */
    val ratio2x3 = Size((screenWidth * 0.67f).toInt(), screenWidth)
    val ratio3x1 = Size(screenWidth, (screenWidth * 0.33f).toInt())
    val ratio3x2 = Size(screenWidth, (screenWidth * 0.67f).toInt())
    val ratio3x4 = Size((screenWidth * 0.75f).toInt(), screenWidth)
    val ratio4x3 = Size(screenWidth, (screenWidth * 0.75f).toInt())
    val ratio4x5 = Size((screenWidth * 0.8f).toInt(), screenWidth)
    val ratio5x4 = Size(screenWidth, (screenWidth * 0.8f).toInt())
    val ratio9x16 = Size((screenWidth * 0.5625f).toInt(), screenWidth)
    val ratio16x9 = Size(screenWidth, (screenWidth * 0.5625f).toInt())
    val small = Size((screenWidth * 0.38f).toInt(), (screenWidth * 0.38f).toInt())

    // - truy xuất chiều rộng và chiều cao trong bản đồ -
    private val ratioSizes: HashMap<String, Size> = HashMap()

    /**
     * Unknown ids fall back to square, and so does every id before initRatioSizes has run.
     */
    fun getSize(ratioId: String) = ratioSizes[ratioId] ?: square

    /**
     * Sizes "small" and the icon ids are not put in the map. Calling this again just overwrites
     * the same keys.
     */
    fun initRatioSizes() =
        ratioSizes.apply {
            put("1:1", square)
            put("2:3", ratio2x3)
            put("3:1", ratio3x1)
            put("3:2", ratio3x2)
            put("3:4", ratio3x4)
            put("4:3", ratio4x3)
            put("4:5", ratio4x5)
            put("5:4", ratio5x4)
            put("9:16", ratio9x16)
            put("16:9", ratio16x9)
        }

    private val ratioIconIds =
        mapOf(
            "1:1" to R.drawable.sc_rs_1_1,
            "2:3" to R.drawable.sc_rs_2_3,
            "3:2" to R.drawable.sc_rs_3_2,
            "4:5" to R.drawable.sc_rs_4_5,
            "5:4" to R.drawable.sc_rs_5_4
        )
}
