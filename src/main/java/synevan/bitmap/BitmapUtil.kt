/*
 * Copies an image file from a filesystem path into the device's public Pictures collection,
 * optionally with a watermark and downscaled, and reports the result through a callback. download
 * opens the source, creates the destination (a MediaStore row on Android Q and later, otherwise a
 * plain file exposed through FileProvider), and then on the IO dispatcher decodes the image with
 * decodeFile. It then applies applyWatermark and scaleBitmapUniform and writes PNG data.
 * applyWatermark gets its overlay from loadResourceBitmap and resizes it with scaleBitmap. The
 * callback always runs on the Main dispatcher, with a null Uri on failure.
 */
package synevan.bitmap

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
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmapOrNull
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapUtil {
    /**
     * @param path 图片路径
     */
    suspend fun download(
        context: Context, path: String, size: Int, watermark: Boolean,
        watermarkResId: Int, callback: (success: Boolean, fileUri: Uri?) -> Unit,compressSmall:Boolean
    ) {
        var fos: OutputStream? = null
        var fis: FileInputStream? = null
        try {
            val tStamp: Long = System.currentTimeMillis()
            // The name is the last path segment plus the current millis, so "/a/b/photo.jpg"
            // becomes "photo.jpg_<millis>" and repeated saves of one source do not collide.
            val fileName: String = path.substring(path.lastIndexOf("/")+1)+"_"+tStamp
            var mImageUri: Uri?
            val imagesDir: String = Environment.DIRECTORY_PICTURES
            var collections: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // Opening the source before creating the destination means a missing path throws into
            // the outer catch before any MediaStore row or file exists.
            fis = withContext(Dispatchers.IO){
                FileInputStream(path)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png") // the data is compressed as PNG below
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, imagesDir)

                // A null insert result ends the call early with a failure callback. The finally
                // block still closes the source stream.
                mImageUri = context.contentResolver.insert(collections, values) ?: run {
                    withContext(Dispatchers.Main) {
                        callback(false, null)
                    }
                    return
                }
                // openOutputStream can return null, which is handled by the null check below.
                fos = context.contentResolver.openOutputStream(mImageUri!!)

            } else {
                val imagePath = Environment.getExternalStoragePublicDirectory(imagesDir).absolutePath
                val file = File(imagePath, fileName)
                fos = withContext(Dispatchers.IO){
                    FileOutputStream(file)
                }
                // The authority is the package name plus ".provider", so a FileProvider with
                // exactly that authority must be declared.
                mImageUri = FileProvider.getUriForFile(context,
                    context.packageName +".provider",
                    file)
            }
            if (fos == null) {
                withContext(Dispatchers.Main) {
                    callback(false, null)
                }
                return
            }
            withContext(Dispatchers.IO){
                try {
                // decodeFile returns null on a missing or undecodable file, and the elvis below
                // turns that into an IOException.
                val bitmap = decodeFile(path)
                bitmap?.let {
                    var icon = if(watermark){
                        it.applyWatermark(context = context,watermarkResId)
                    }else it
                    // Only an exact size of 720 triggers scaling, by 0.703125, so a
                    // 1024-pixel-wide image becomes 720 wide. Any other value keeps the original
                    // size.
                    if(size==720){
                        icon = scaleBitmapUniform(icon,720f/1024)
                    }
                    icon.compress(Bitmap.CompressFormat.PNG, if(compressSmall) 80 else 100 , fos!!)
                    fos?.flush()
                    fos?.close()
                }?: throw IOException("Cannot decode image: $path")
                } catch (e: Exception) {
                    runCatching { fos?.close() }
                    // Removes the half-written destination before rethrowing, so the outer catch
                    // reports failure with no partial image left behind.
                    mImageUri?.let { uri -> runCatching { context.contentResolver.delete(uri, null, null) } }
                    throw e
                }

            }
            withContext(Dispatchers.Main){
                callback(true,mImageUri)
            }
        } catch (e: Exception) {
            // Every failure, including the rethrow above, ends here and is reported as
            // callback(false, null).
            Log.e("BitmapUtil", "download error: $e")
            withContext(Dispatchers.Main){
                callback(false,null)
            }
        }finally {
            withContext(Dispatchers.IO){
                fis?.close()
            }
        }
    }
    /**
     * 图片添加水印
     */
    fun Bitmap.applyWatermark(context: Context,watermarkResId:Int):Bitmap{
        val watermarkBmp = loadResourceBitmap(context,watermarkResId)
        val bitmap:Bitmap? = watermarkBmp?.let {
            val bitmapWidth = this.width
            val bitmapHeight = this.height
            val bmpAvg = (bitmapWidth+bitmapHeight)/2f
            val sizeWidth = bmpAvg * 0.246f
            val sizeHeight = 0.3256f * sizeWidth
            val startY = bitmapHeight*0.048f
            // This right-aligns the overlay with a 4.5% margin. For a 1000x800 image, the average
            // is 900, the overlay is 221.4x72.1, startX is 733.6 and startY is 38.4.
            val startX = bitmapWidth*(1-sizeWidth/bitmapWidth-0.045f)
            val watermark = scaleBitmap(watermarkBmp,sizeWidth.toFloat(),sizeHeight.toFloat())
            // The result copies the source's config and size, and the overlay is drawn over the
            // full original.
            val resultBitmap = Bitmap.createBitmap(bitmapWidth,bitmapHeight,this.config!!)
            val canvas = Canvas(resultBitmap)
            canvas.drawBitmap(this,0f,0f,null)
            canvas.drawBitmap(watermark,startX,startY,null)
            resultBitmap
        }
        // If the resource cannot be loaded, the unmodified bitmap is returned.
        return bitmap ?: this
    }
    fun loadResourceBitmap(context: Context,resId:Int):Bitmap?{
        return try {
            // submit().get() blocks the calling thread until Glide finishes, and download calls
            // this from the IO dispatcher. Any Glide exception falls back to converting the
            // drawable directly, which may still yield null.
            Glide.with(context).asBitmap().load(resId).submit().get()
        }catch (e:Exception){
            ContextCompat.getDrawable(context,resId)?.toBitmapOrNull()
        }
    }

    /**
     * 解析图片资源
     */
    @Throws(IOException::class)
    fun decodeFile(filePath: String): Bitmap? {
        var fis: FileInputStream? = null
            var bitmap: Bitmap? = null
            try {
                fis = FileInputStream(filePath)
                // decodeStream returns null for data it cannot decode, so null means either a
                // missing file or an unreadable image.
                bitmap = BitmapFactory.decodeStream(fis)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                fis?.close()
            }
        return bitmap
    }

    /**
     * 缩放Bitmap
     */
    fun scaleBitmap(bitmap: Bitmap,scaleWidth:Float,scaleHeight:Float): Bitmap {
        val bitmapCopy = bitmap.copy(bitmap.config!!, false)
        return if (scaleWidth > 0 && scaleHeight > 0) {
            val width: Float = bitmapCopy.width.toFloat()
            val height: Float = bitmapCopy.height.toFloat()
            val matrix: Matrix = Matrix()
            // Despite their names, scaleWidth and scaleHeight are target sizes in pixels. A
            // 400x100 bitmap with targets 200 and 50 gets factors of 0.5 each.
            val scaleX: Float = scaleWidth / width
            val scaleY: Float = scaleHeight / height
            matrix.postScale(scaleX, scaleY)
            Bitmap.createBitmap(bitmapCopy, 0, 0, width.toInt(), height.toInt(), matrix, true)
        } else {
            // A non-positive target returns the input itself rather than a copy.
            bitmap
        }
    }

    fun scaleBitmapUniform(bitmap: Bitmap,scale:Float):Bitmap{
        val bitmapCopy = bitmap.copy(bitmap.config!!,false)
        val matrix = Matrix()
        matrix.setScale(scale,scale)
        // The factor applies to both axes, preserving the aspect ratio, and the filter flag
        // smooths the resampling.
        return Bitmap.createBitmap(bitmapCopy,0,0,bitmap.width,bitmap.height,matrix,true)
    }
}
