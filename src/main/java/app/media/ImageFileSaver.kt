/*
 * Writes a bitmap as a PNG into a named subfolder of the app cache directory, creating the folder
 * when it is missing. The file is named by the caller, or by a random UUID if no name is given. It
 * returns the file, or null when writing fails.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

object ImageFileSaver {

    private fun getCacheFolder(context: Context, folderName: String): File {
        val folder = File("${context.cacheDir}/$folderName")

        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder
    }

    private fun saveAsPng(bitmap: Bitmap, file: File): File? {
        return try {
            val out = FileOutputStream(file)
            // PNG is lossless, so the quality argument has no effect; an existing file with the
            // same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun saveBitmap(
        context: Context,
        bitmap: Bitmap,
        folderName: String,
        fileName: String = ""
    ): File? {
        // An empty fileName gets a random UUID, so unnamed saves do not collide.
        val id = fileName.ifEmpty { UUID.randomUUID().toString() }

        val fileDir = getCacheFolder(context, folderName)
        val file = File(fileDir, "$id.png")

        return saveAsPng(bitmap, file)
    }
}
