/*
 * Saves a copy of an image file to the shared Pictures folder and reports the outcome through a
 * callback on the main thread. On Android Q and later it inserts a MediaStore entry and writes
 * through the resolver's stream; on older versions it writes a file in the public Pictures
 * directory and returns a FileProvider Uri for it. The image is decoded, optionally given a
 * watermark in its top-right corner, optionally scaled down, then compressed into the open stream.
 * The bitmap helpers each return a new bitmap and leave their input as it is.
 */
package app.synevan.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.appcompat.content.res.AppCompatResources
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtil {

    /**
     * Every path ends in exactly one call to result on the main thread: false with a null Uri on
     * any failure, otherwise true with the created Uri.
     */
    suspend fun download(context: Context, path: String, downloadSize: Int, showWatermarkRemove: Boolean, resId: Int, result: (Boolean, Uri?) -> Unit, testImage: Boolean) {
        val currentTime = System.currentTimeMillis()
        // The display name keeps the source's last path segment and appends the current millis, so
        // "/x/photo.jpg" becomes "photo.jpg_" followed by the time.
        val name = path.substring(path.lastIndexOf("/") + 1) + "_" + currentTime
        val extension = path.substring(path.lastIndexOf(".") + 1)
        // MediaStore
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val folderPath = Environment.DIRECTORY_PICTURES
        var inputStream: FileInputStream? = null
        try {
            inputStream = withContext(Dispatchers.IO) {
                FileInputStream(path)
            }
            val file: Uri?
            val outputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension))
                    put(MediaStore.Images.Media.RELATIVE_PATH, folderPath)
                }
                val resolver = context.contentResolver
                file = resolver.insert(collection, contentValues)
                // A failed insert leaves file null and yields no stream, which is reported as a
                // failure below.
                if (file != null)
                    resolver.openOutputStream(file)
                else null
            } else {
                val targetPath = Environment.getExternalStoragePublicDirectory(folderPath).absolutePath
                val outputFile = File(targetPath, name)
                val fileOutputStream = withContext(Dispatchers.IO) {
                    FileOutputStream(outputFile)
                }
                // The Uri has the package name plus ".provider" as its authority, so a provider
                // with that authority must cover the public Pictures directory.
                file = FileProvider.getUriForFile(context, context.packageName + ".provider", outputFile)
                fileOutputStream
            }
            if (outputStream == null) {
                withContext(Dispatchers.Main) {
                    result.invoke(false, null)
                }
                return
            }
            val saved = withContext(Dispatchers.IO) {
                outputStream.use { _ ->
                decodeFile(path)?.let {
                    val bitmap = if (showWatermarkRemove) {
                        it.overlayWatermark(context, resId)
                    } else {
                        it
                    }
                    // Only a size of 720 triggers scaling; for example, a 2048x1536 source comes
                    // out at 1440x1080.
                    val scaleSize = if (downloadSize == 720)
                        0.703125f
                    else
                        1f
                    val output = if (scaleSize != 1f)
                        bitmap?.let { b ->
                            scaleBitmap(b, scaleSize)
                        } ?: bitmap
                    else
                        bitmap
                    val compress = if (testImage) 80 else 100
                    // Only a jpg or jpeg extension, in any case, gives JPEG; every other extension
                    // is written as PNG.
                    output?.compress(if (extension.equals("jpg", true) || extension.equals("jpeg", true)) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, compress, outputStream)
                    outputStream.flush()
                    outputStream.close()
                    true
                } ?: false
                }
            }
            withContext(Dispatchers.Main) {
                result.invoke(saved, if (saved) file else null)
            }
        } catch (e: Exception) {
            Log.e("BitmapUtil", "download error: " + e);
            withContext(Dispatchers.Main) {
                result.invoke(false, null)
            }
        } finally {
            withContext(Dispatchers.IO) {
                inputStream?.close()
            }
        }
    }

    fun Bitmap.overlayWatermark(context: Context, resId: Int): Bitmap {
        // With no watermark available, the bitmap is returned unchanged.
        val watermark = loadWatermark(context, resId) ?: return this
        // Watermark size comes from the mean of width and height. For a 1000x800 bitmap the width
        // is 221.4 and the height is 72.1, with offsetY 38.4 and offsetX 733.6, which leaves a 45
        // px right margin.
        val waterMarkWidth = (width + height) / 2.0f * 0.246f
        val waterMarkOffsetY = height * 0.048f
        val waterMarkOffsetX = width * (1 - waterMarkWidth / width - 0.045f)  //Right
        val waterMarkHeight = waterMarkWidth * 0.3256f
        val resizeBitmap = resizeBitmap(watermark, waterMarkWidth, waterMarkHeight)
        // A new bitmap is drawn so the receiver keeps its pixels; it falls back to ARGB_8888 when
        // the source config is null.
        val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(this, 0f, 0f, null)
        canvas.drawBitmap(resizeBitmap, waterMarkOffsetX, waterMarkOffsetY, null)
        return bitmap
    }

    fun loadWatermark(context: Context, resId: Int): Bitmap? {
        return try {
            // get() blocks until Glide finishes, so this must run off the main thread. Any Glide
            // failure falls back to the drawable resource, and the result is null if that cannot
            // be resolved either.
            Glide.with(context).asBitmap().load(resId)
                .submit().get()
        } catch (e: Exception) {
            val drawable = AppCompatResources.getDrawable(context, resId)
            drawable?.toBitmap()
        }
    }

    @Throws(IOException::class)
    fun decodeFile(filePath: String): Bitmap? {
        var stream: FileInputStream? = null
        var bitmap: Bitmap? = null
        try {
            stream = FileInputStream(filePath)
            bitmap = BitmapFactory.decodeStream(stream)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closing can still throw IOException, which the @Throws annotation declares.
            stream?.close()
        }
        return bitmap
    }

    fun resizeBitmap(bitmap: Bitmap, newWidth: Float, newHeight: Float): Bitmap {
        val bmp = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        // Non-positive targets skip scaling and return the original input, not the copy.
        if (newWidth > 0 && newHeight > 0) {
            val width = bmp.width.toFloat()
            val height = bmp.height.toFloat()
            val scaleWidth = newWidth / width
            val scaleHeight = newHeight / height
            val matrix = Matrix()
            // The x and y factors are independent, so the output matches the target box even when
            // that distorts the aspect ratio.
            matrix.postScale(scaleWidth, scaleHeight)
            return Bitmap.createBitmap(bmp, 0, 0, width.toInt(), height.toInt(), matrix, true)
        }
        return bitmap
    }

    // Resize the original resolution
    fun scaleBitmap(bitmap: Bitmap, scale: Float): Bitmap {
        val bmp = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        val matrix = Matrix()
        // Both axes share one factor, so the aspect ratio is kept; the true argument turns on
        // bilinear filtering.
        matrix.setScale(scale, scale)
        return Bitmap.createBitmap(
            bmp,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }
}
