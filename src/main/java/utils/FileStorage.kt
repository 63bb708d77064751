package utils

import android.content.Context
import android.graphics.Bitmap
import app.media.ImageFileSaver
import java.io.File

/** The remove-object tool's files: PNGs under a folder of the app's cache. */
object FileStorage {

    fun cacheFolder(context: Context, folder: String): File = File(context.cacheDir, folder)

    /** Saves [bitmap] as [name].png under the cache folder [folder]; null if writing fails. */
    fun saveBitmap(bitmap: Bitmap, context: Context, name: String, folder: String): File? =
        ImageFileSaver.saveBitmap(context, bitmap, folder, name)

    /** Saves [bitmap] under [folder] with a new random name; null if writing fails. */
    fun saveBitmapToFolder(context: Context, bitmap: Bitmap, folder: String): File? =
        ImageFileSaver.saveBitmap(context, bitmap, folder)
}
