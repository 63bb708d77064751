/*
 * Copies an image file into the shared Pictures collection by decoding and re-encoding it, and
 * copies an asset into private app storage. On Android Q and later, saveImage inserts a MediaStore
 * row with name, MIME type and relative path, then writes through the resolver. On older versions
 * it writes a plain file and returns a FileProvider URI instead. Both branches hand one output
 * stream to a shared encoding step, and any exception yields null.
 */
package app.fashion

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import dalritro.bitmap.BitmapUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalFileRepository @Inject constructor(private val context: Context):
    ImageStorage {
    override suspend fun saveImage(imagePath: String,compressFlag:Boolean): Uri? {
        // Cuts at the last "/": for "/a/b.png" the name is "b.png".
        val fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1)
        // Takes everything after the last ".": for "/x.y/a.png" this is "png".
        val fileExtension = imagePath.substring(imagePath.lastIndexOf(".") + 1)
        val fileCollection: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val folder = Environment.DIRECTORY_PICTURES
        var inputStream: InputStream? = null
        var uri: Uri? = null
        return try {
            // Opening the source first means a missing path throws before any MediaStore row
            // exists, so the catch has no row to remove.
            inputStream = withContext(Dispatchers.IO) { FileInputStream(imagePath) }
            var outputStream: OutputStream? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val fileDetails = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    // An extension with no known mapping gives a null MIME type, which is stored
                    // as it is.
                    val mimeType: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                    put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                    put(MediaStore.Images.Media.RELATIVE_PATH, folder)
                }
                // If the resolver refuses the insert and returns null, the elvis below returns
                // null before any write.
                uri = context.contentResolver.insert(fileCollection, fileDetails)
                uri?.let {
                    outputStream = context.contentResolver.openOutputStream(it)
                } ?: return null
            } else {
                val imageStoreDir = Environment.getExternalStoragePublicDirectory(folder).absolutePath
                val file = File(imageStoreDir, fileName)
                // FileOutputStream creates the file, or truncates an existing file of the same
                // name.
                outputStream = withContext(Dispatchers.IO) { FileOutputStream(file) }
                val authority = context.packageName + ".provider"
                // The returned URI wraps the source path, not the copy written to Pictures above:
                // the provider only serves the cache and files directories.
                uri = FileProvider.getUriForFile(context, authority, File(imagePath))
            }
            // use closes the stream even when decoding throws. That exception reaches the catch,
            // which on Q and later deletes the inserted row.
            outputStream?.let { output -> output.use {
                val sourceBitmap = BitmapUtils.decodeFileSafely(imagePath)
                    ?: throw IllegalStateException("Cannot decode $imagePath")
                // Without the compress flag the image is scaled down to 80% instead of lowering the quality
                val scaledBitmap = if (!compressFlag) BitmapUtils.scaleBitmapUniform(sourceBitmap, 0.8f) else sourceBitmap
                // With the flag on, the bitmap keeps full size at quality 80. With it off, it is
                // scaled to 0.8 and saved at quality 100. PNG encoding ignores the quality value.
                val compressionQuality = if(compressFlag) 80 else 100
                // Only "image/jpeg" selects JPEG. Any other type, including null, is re-encoded as
                // PNG while the file name keeps its original extension.
                val format = if (MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) == "image/jpeg")
                    Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
                scaledBitmap.compress(format, compressionQuality, output)
                output.flush()
                output.close()
            } } ?: return null
            uri
        } catch (e: Exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri?.let { context.contentResolver.delete(it, null, null) }
            }
            null
        } finally {
            // inputStream is never read from. It is closed here on every exit, including the early
            // null returns.
            inputStream?.close()
        }
    }

    /**
     * This is the same directory that the asset copy below writes into.
     */
    override fun getImageDirectory(): File {
        return context.filesDir
    }

    // Copies the asset into the app's files directory unless it is already there
    override fun deleteImage(assetsFileName: String) {
        try {
            context.assets.open(assetsFileName).use { myInput ->
                val pathToSave = context.filesDir
                val outFile = File(pathToSave, assetsFileName)
                // Returning inside use still closes the asset stream.
                if(outFile.exists()) return
                context.openFileOutput(outFile.name, Context.MODE_PRIVATE).use { output ->
                    val buffer = ByteArray(1024)
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    var length = myInput.read(buffer)
                    while (length != -1) {
                        output.write(buffer, 0, length)
                        length = myInput.read(buffer)
                    }
                    myInput.close()
                    output.flush()
                    output.close()
                }
            }

        } catch (e: Exception) {
            // Any failure, including a missing asset, is only logged, and the caller gets no
            // signal.
            Log.d("FileError", "copyFileSample: ${e.message}")
        }
    }
}
