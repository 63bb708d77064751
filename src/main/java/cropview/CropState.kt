package cropview

import android.graphics.RectF
import aspectratio.AspectRatio

/** The crop screen's state: the frame shape and the crop rectangle on the original photo. */
data class CropState(
    val aspectRatio: AspectRatio = AspectRatio.ASPECT_FREE,
    val cropRect: RectF? = null,
) {
    fun withRequest(rect: RectF?): CropState = copy(cropRect = rect)

    fun withCropRect(rect: RectF): CropState = copy(cropRect = rect)
}
