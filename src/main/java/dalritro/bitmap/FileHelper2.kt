package dalritro.bitmap

import android.content.Context
import java.io.File

/**
 * Files the bitmap helpers write their results to.
 */
object FileHelper2 {

    /** A new file in the app's cache folder, named by the time of the call. */
    fun tempFile(context: Context): File =
        File(context.cacheDir, "temp_${System.currentTimeMillis()}.png")
}
