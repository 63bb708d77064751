package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import request.FaceBeautyRequest

/**
 * The beauty edits applied so far to one photo: the original image and each tool's value (V-line
 * shape, eye size, smile level as levels; skin, teeth and denoise as switches; the lip colour).
 */
@Parcelize
data class BeautyParams(
    val originPath: String,
    val vLine: Int = 0,
    val eyes: Int = 0,
    val skin: Boolean = false,
    val smile: Int = 0,
    val teeth: Boolean = false,
    val lips: String = "",
    val denoise: Boolean = false,
) : Parcelable {
    /** The image the edits start from, which the style list and the editor are queried with. */
    fun toQuery(): String = originPath

    /** The backend's face-beauty request: a switched-on tool asks for its full level (100). */
    fun toRequest(): FaceBeautyRequest = FaceBeautyRequest(
        imagePath = originPath,
        skinSmoothing = if (skin) FULL_LEVEL else 0,
        acneClearance = if (denoise) FULL_LEVEL else 0,
        eyeBrightening = eyes,
        teethWhitening = if (teeth) FULL_LEVEL else 0,
    )

    private companion object {
        const val FULL_LEVEL = 100
    }
}
