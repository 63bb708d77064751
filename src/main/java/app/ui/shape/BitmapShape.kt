package app.ui.shape

import android.graphics.Bitmap

/**
 * One object the segmentation found: its box in the photo, the crop shown in the object list and
 * whether the user picked it. [caption] is the object's class name.
 */
class BitmapShape(val id: String, val caption: String) {
    var left: Float = 0f
    var top: Float = 0f
    var right: Float = 0f
    var bottom: Float = 0f
    var bitmap: Bitmap? = null
    var isSelected: Boolean = false
}
