package croprequest

import android.graphics.RectF
import android.net.Uri
import aspectratio.AspectRatio

/**
 * What to crop and where the crop goes; [rect] is the part of the source to start from, the
 * whole photo when null.
 */
sealed class CropRequest(val uri: Uri, val destinationUri: Uri, val requestCode: Int, val rect: RectF?) {

    class Custom(
        sourceUri: Uri,
        destinationUri: Uri,
        requestCode: Int,
        val supportedRatios: List<AspectRatio>,
        rect: RectF? = null,
    ) : CropRequest(sourceUri, destinationUri, requestCode, rect)
}
