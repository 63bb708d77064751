package cropper

import android.graphics.Bitmap
import android.net.Uri

enum class Guidelines { ON }

enum class CropShape { RECTANGLE }

enum class ScaleType { FIT_CENTER }

/**
 * The crop settings a selection screen opens the generate screen with. The generate screen crops
 * with its own view and reads only the photo-source flags of the options built here.
 */
object CropImage {
    fun options(uri: Uri, block: Builder.() -> Unit) = Builder(uri).apply(block)

    class Builder(val uri: Uri) {
        var guidelines = Guidelines.ON
        var outputCompressFormat = Bitmap.CompressFormat.PNG
        var cropShape = CropShape.RECTANGLE
        var scaleType = ScaleType.FIT_CENTER
        var maxZoom = 1f
        var fixAspectRatio = false
        var aspectRatio = 1 to 1
            private set

        fun setAspectRatio(x: Int, y: Int) {
            aspectRatio = x to y
        }

        fun build() = CropImageOptions()
    }
}
