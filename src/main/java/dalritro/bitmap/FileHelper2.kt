package dalritro.bitmap

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/**
 * Files the bitmap helpers write their results to.
 */
object FileHelper2 {

    /** A new file in the app's cache folder, named by the time of the call. */
    fun tempFile(context: Context): File =
        File(context.cacheDir, "temp_${System.currentTimeMillis()}.png")

    /** The bitmap written as a PNG to a new file of the temporary folder (the app's cache). */
    fun saveBitmap(bitmap: Bitmap): File = File.createTempFile("share_", ".png").also { file ->
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
