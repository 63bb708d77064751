/*
 * Copies an image file into the device's public Pictures storage and publishes the resulting Uri
 * as LiveData. saveImageResult runs the suspend save on the IO dispatcher and posts the result,
 * which is null on any failure. On Android Q and above a MediaStore entry is inserted first and
 * written through the content resolver; on older versions a file is written straight into the
 * public Pictures directory. pendingUri records a MediaStore entry that is not finished yet, so
 * the finally block can delete it on every failed exit.
 */
package app.savesuccess

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base2.BaseDialogFragment2
import dalritro.bitmap.BitmapUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnhanceSaveViewModel : BaseDialogFragment2() {

    /**
     * Receives the saved Uri, or null when saving fails; postValue lets the background coroutine
     * deliver it.
     */
    val savedUri = MutableLiveData<Uri?>()
    var bitmap: Bitmap? = null
    suspend fun saveEnhanceImageToLocal(context: Context, path: String, isJpeg: Boolean): Uri? {
        // Everything after the last dot is used as the extension for the MIME lookup, e.g.
        // "photo.png" gives "png".
        val name = path.substring(path.lastIndexOf(".") + 1)

        // Holds the bare extension, not a MIME type; MimeTypeMap turns it into one when the
        // content values are filled.
        val mimeType = name
        val saveCollectionUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val relativePath: String = Environment.DIRECTORY_PICTURES

        val filePath = path
        // Everything after the last slash; with no slash lastIndexOf is -1, so the whole path is
        // kept.
        val fileName = path.substring(path.lastIndexOf("/") + 1)
        var fileInputStream: InputStream? = null
        var outputStream: OutputStream? = null
        var pendingUri: Uri? = null
        return try {
            fileInputStream = withContext(Dispatchers.IO) {
                FileInputStream(filePath)
            }
            // Q and above insert into the shared image collection under a relative path; older
            // versions build a File inside the public Pictures directory.
            val saveUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                contentValues.put(
                    MediaStore.MediaColumns.MIME_TYPE,
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType)
                )
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                val uri = context.contentResolver.insert(saveCollectionUri, contentValues)
                if (uri == null) {
                    return null
                }
                // Stays set until the bitmap has been fully written, so an early return or an
                // exception removes the half-made entry.
                pendingUri = uri
                outputStream = context.contentResolver.openOutputStream(uri)
                uri
            } else {
                val saveDirectory = Environment.getExternalStoragePublicDirectory(relativePath).absolutePath
                val bestImageFile = File(saveDirectory, fileName)
                outputStream = withContext(Dispatchers.IO) {
                    FileOutputStream(bestImageFile)
                }
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    File(path)
                )
            }
            if (outputStream == null) {
                return null
            }
            // A null decode returns early with pendingUri still set, so the finally block deletes
            // the inserted entry.
            val mBitmap = BitmapUtils.decodeFileSafely(path)
            if (mBitmap == null) {
                return null
            }
            // PNG output is scaled by 0.8f before saving; JPEG output keeps its original size.
            val saveBitmap = if(!isJpeg){
                BitmapUtils.scaleBitmapUniform(mBitmap, 0.8f)
            }else{
                mBitmap
            }
            val quality = if (isJpeg) {
                80
            }else{
                100
            }
            saveBitmap.compress(if (isJpeg) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, quality, outputStream)
            outputStream.flush()
            outputStream.close()
            // Clearing this marks the entry as complete, so the finally block keeps it.
            pendingUri = null
            saveUri
        } catch (e: Exception) {
            null
        } finally {
            // The source and output streams are closed on every exit path; an unfinished media
            // entry is removed.
            fileInputStream?.close()
            outputStream?.close()
            pendingUri?.let { context.contentResolver.delete(it, null, null) }
        }
    }

    fun saveImageResult(context: Context, path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Always passes true for isJpeg, so this path saves an unscaled JPEG at quality 80.
            val savedUri = saveEnhanceImageToLocal(context, path, true)
            this@EnhanceSaveViewModel.savedUri.postValue(savedUri)
        }
    }
}
