/*
 * Works out crop frame sizes from the device's screen width in pixels. In each size the longer
 * side is the screen width and the shorter side is scaled by that ratio. The ratioSizes getter
 * fills a shared map keyed by strings such as "4:5". getSizeForRatio reads that same map and falls
 * back to the square size, so it returns the square for every key until ratioSizes has been read
 * at least once. A separate map ties five of the keys to values from AppTheme.
 */
package app.crop

import android.content.res.Resources
import android.util.Size
import app.core.AppTheme

object AspectRatios {
    /**
     * Read once, when the object is first used, from the system display metrics; every size below
     * is fixed from this value.
     */
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val squareSize = Size(screenWidth, screenWidth)
    /**
     * The factor truncates toward zero: with a width of 1080, 1080 * 0.67 = 723.6 becomes 723,
     * giving Size(723, 1080).
     */
    val portrait23Size = Size((screenWidth * 0.67f).toInt(), screenWidth)
    private val landscape31Size = Size(screenWidth, (screenWidth * 0.33f).toInt())
    val landscape32Size = Size(screenWidth, (screenWidth * 0.67f).toInt())
    private val portrait34Size = Size((screenWidth * 0.75f).toInt(), screenWidth)
    private val landscape43Size = Size(screenWidth, (screenWidth * 0.75f).toInt())
    val portrait45Size = Size((screenWidth * 0.8f).toInt(), screenWidth)
    val landscape54Size = Size(screenWidth, (screenWidth * 0.8f).toInt())
    private val portrait916Size = Size((screenWidth * 0.5625f).toInt(), screenWidth)
    private val landscape169Size = Size(screenWidth, (screenWidth * 0.5625f).toInt())
    private val thumbnailSize = Size((screenWidth * 0.38f).toInt(), (screenWidth * 0.38f).toInt())
    // Filled on each read of ratioSizes.
    private val sizesByRatio = HashMap<String, Size>()

    /**
     * Unknown ids get the square size, as do all ids while the map is still empty.
     */
    fun getSizeForRatio(ratioId: String): Size {
        return sizesByRatio[ratioId] ?: squareSize
    }
    val ratioSizes: HashMap<String, Size>
        get() {
            sizesByRatio["1:1"] = squareSize
            sizesByRatio["3:4"] = portrait34Size
            sizesByRatio["2:3"] = portrait23Size
            sizesByRatio["4:5"] = portrait45Size
            sizesByRatio["9:16"] = portrait916Size
            sizesByRatio["3:1"] = landscape31Size
            sizesByRatio["3:2"] = landscape32Size
            sizesByRatio["4:3"] = landscape43Size
            sizesByRatio["5:4"] = landscape54Size
            sizesByRatio["16:9"] = landscape169Size
            return sizesByRatio
        }

    val ratioIconIds = mapOf(
        "1:1" to AppTheme.ratio1x1,
        "2:3" to AppTheme.ratio2x3,
        "3:2" to AppTheme.ratio3x2,
        "4:5" to AppTheme.ratio4x5,
        "5:4" to AppTheme.ratio5x4
    )
}
