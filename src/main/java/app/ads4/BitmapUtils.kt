package app.ads4

import android.graphics.Bitmap

object BitmapUtils {
    /**
     * The erase screen's own mutable copy of a loaded bitmap, so recycling it when the screen goes
     * leaves the image loader's bitmap alone.
     */
    fun wrap(bitmap: Bitmap): Bitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
}
