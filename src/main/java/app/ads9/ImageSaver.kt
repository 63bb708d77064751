/*
 * Writes a bitmap as a full-quality PNG into a "Luxelook" folder under the shared public Pictures
 * directory and returns a file Uri pointing to it. The public entry point builds a millisecond
 * timestamp file name and hands it to the private writer, which does all file work on the IO
 * dispatcher and returns null when the folder or write is unavailable.
 */
package app.ads9

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

object ImageSaver {
    private val mediaContentUri: Uri

    init {
        mediaContentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    }

    /**
     * Returns the child directory whether or not mkdir succeeded, so callers must check
     * isDirectory themselves, as saveImage does.
     */
    private fun createDir(root: File, dirName: String): File {
        val dir = File(root, dirName)
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir
    }


    private suspend fun saveImage(finalBitmap: Bitmap, image_name: String): Uri? =
        withContext(Dispatchers.IO) {

            var savedUri: Uri? = null

            val destinationDir = createDir(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Luxelook"
            )
            val file = File(destinationDir, image_name)

            if (!destinationDir.isDirectory) {
                destinationDir.mkdir()
            }
            // When the folder still cannot be created, nothing is written and the result stays
            // null.
            if (destinationDir.isDirectory) {

                try {
                    FileOutputStream(file).use { out ->
                        finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    }
                    // Reached only after compress returns and the stream closes without an
                    // IOException, so a failed write leaves savedUri null.
                    savedUri = Uri.fromFile(file)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return@withContext savedUri

        }


    suspend fun saveImageAndGetUri(
        bitmap: Bitmap,
    ): Uri? {
        // The pattern gives year-month-day-hour-minute-second-milliseconds plus ".png"; two saves
        // in the same millisecond get the same name, and the second overwrites the first.
        val timestamp = SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss-SSS",
            Locale.US
        ).format(System.currentTimeMillis())+".png"

        return saveImage(bitmap, timestamp)


    }


}
