/*
 * Decodes, crops, mirrors, rotates, scales and watermarks bitmaps, and writes them out either to
 * shared picture storage or to a temporary file. download reads a file path, decodes it,
 * optionally stamps a watermark and shrinks it, then writes PNG data into a MediaStore entry or a
 * public Pictures file, reporting the result through its callback. compressForAi decodes and
 * rotates an image, fits it to a 1024-based box with sides rounded to multiples of 64, and writes
 * it as a PNG to a temp file. The helpers share no state, and download and compressForAi are built
 * from the smaller helpers below them.
 */
package dalritro.bitmap

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmapOrNull
import com.bumptech.glide.Glide
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stateless singleton: its only field is the log tag, so every function depends only on its
 * arguments.
 */
object BitmapUtils {



    /**
     * Returns a centred square whose side is the shorter dimension, e.g. 400x300 starts at x = 200
     * - 150 = 50 and yields 300x300.
     */
    fun cropToSquare(bitmapOrigin: Bitmap): Bitmap {
        if (bitmapOrigin.width >= bitmapOrigin.height){

            return Bitmap.createBitmap(
                bitmapOrigin,
                bitmapOrigin.width / 2 - bitmapOrigin.height / 2,
                0,
                bitmapOrigin.height,
                bitmapOrigin.height
            )

        }else{

            return Bitmap.createBitmap(
                bitmapOrigin,
                0,
                bitmapOrigin.height / 2 - bitmapOrigin.width / 2,
                bitmapOrigin.width,
                bitmapOrigin.width
            )
        }
    }

    /**
     * Used by the Log.e calls in download and compressForAi.
     */
    private const val TAG = "BitmapUtils"

    /**
     * Reports exactly one outcome through callback: (true, uri) after a successful write,
     * otherwise (false, null) on a null MediaStore uri or stream, a failed decode, or any
     * exception; haveWater only selects the compress quality.
     */
    suspend fun download(
        context: Context,
        pathFile: String,
        width: Int,
        watermark: Boolean,
        watermarkRes: Int,
        authority: String,
        callback: suspend (saveSuccess: Boolean, uri: Uri?) -> Unit?,
        haveWater: Boolean
    ) {


        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        // Ends up as either the MediaStore row uri or a FileProvider uri, depending on the SDK
        // branch taken.
        var uri: Uri? = null
        try {

            val now = System.currentTimeMillis()
            // With no slash, lastIndexOf gives -1, so the whole path becomes the name; the
            // millisecond suffix keeps repeated saves of one file from colliding.
            val name = pathFile.substring(pathFile.lastIndexOf("/") + 1)
            val displayName = "${name}_${now}"
            val baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            val relativeLocation: String = android.os.Environment.DIRECTORY_PICTURES;
            // The stream itself is never read, but opening it first sends a missing file into the
            // catch before any MediaStore row or output file is created.
            inputStream = withContext(Dispatchers.IO) { FileInputStream(pathFile) }
            // From Android Q the image goes through MediaStore with a relative path; older
            // versions write straight into the public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(
                        MediaStore.Images.Media.DISPLAY_NAME,
                        displayName
                    ) //file name
                    put(
                        MediaStore.Images.Media.MIME_TYPE,
                        "image/png" // the data is compressed as PNG below
                    )
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        relativeLocation
                    )
                }

                uri = context.contentResolver.insert(baseUri, contentValues)
                // A null insert means no row was created, so failure is reported and the finally
                // block still closes the input stream.
                if (uri == null) {
                    callback(false, null)
                    return
                } else {
                    outputStream = context.contentResolver.openOutputStream(uri);
                }

            } else {

                val imagesDir = android.os.Environment.getExternalStoragePublicDirectory(
                    relativeLocation

                ).absolutePath
                val image = File(imagesDir, displayName)
                outputStream = withContext(Dispatchers.IO) { FileOutputStream(image) }
                // ".provider" is always appended, so a non-empty authority must be given without
                // that suffix; e.g. "app.x" becomes "app.x.provider".
                uri = FileProvider.getUriForFile(
                    context,
                    if (authority.isEmpty()) "${context.packageName}.provider"
                    else "${authority}.provider",
                    image
                )

            }

            // openOutputStream can return null, which is treated like a failed insert.
            if (outputStream == null) {
                callback(false, null)
                return
            }


            // Decoding, watermarking, scaling and compressing all run on the IO dispatcher; the
            // block yields false only after it has already reported the decode failure.
            val saved = withContext(Dispatchers.IO) {
                var bitmap = decodeFileSafely(pathFile)
                if (bitmap == null) {
                    callback(false, null)
                    return@withContext false
                }

                if (watermark)
                    bitmap = bitmap.addWatermark(context, watermarkRes)


                // Only a width of exactly 720 triggers scaling, by 720/1024 = 0.703125, so
                // 1024x1024 becomes 720x720; any other value keeps the size.
                if (width == 720)
                    bitmap = scaleBitmapUniform(bitmap, 720f / 1024f)


                // PNG is lossless, so the 80 or 100 quality choice does not change the written
                // pixels.
                bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    if (haveWater) 80 else 100,
                    outputStream!!
                )


                outputStream?.flush()
                outputStream?.close()
                true
            }

            if (saved) callback(true, uri)

        } catch (e: Exception) {

            Log.e(TAG, "download error: $e")
            // Any exception, including from the FileProvider lookup or the compression, ends as a
            // failure report.
            callback(false, null)

        } finally {
            // Runs after success, early returns and failures alike, closing whichever streams were
            // opened.
            withContext(Dispatchers.IO) {
                inputStream?.close()
                outputStream?.close()
            }

        }

    }

    /**
     * Watermark width is 24.6% of the mean side and its height 32.56% of that width. For 1000x800,
     * the mean side is 900, so the watermark is 221.4x72.09. It sits 38.4 px from the top, and its
     * left edge is at 1000 * (1 - 0.2214 - 0.045) = 733.6, leaving a 4.5% right margin. If the
     * resource cannot be loaded, the receiver is returned unchanged.
     */
    fun Bitmap.addWatermark(context: Context, watermarkRes: Int): Bitmap {
        val watermark: Bitmap =
            BitmapUtils.loadBitmapFromResource(context, watermarkRes) ?: return this


        val bitmapSize = (this.width + this.height) / 2f
        val widthWaterMark = bitmapSize * 0.246f
        val heightWaterMark = widthWaterMark * 0.3256f

        val watermarkTop = this.height * 0.048f

        val watermarkLeft = this.width * (1f - widthWaterMark / this.width - 0.045f)

        val bitmapWM: Bitmap =
            scaleBitmap(watermark, widthWaterMark, heightWaterMark)

        val result = Bitmap.createBitmap(this.width, this.height, this.config!!)
        val resultCanvas = Canvas(result)
        resultCanvas.drawBitmap(this, 0f, 0f, null)
        resultCanvas.drawBitmap(bitmapWM, watermarkLeft, watermarkTop, null)

        return result
    }


    /**
     * Glide's submit().get() blocks the calling thread; any exception it throws falls through to
     * converting the AppCompat drawable instead.
     */
    fun loadBitmapFromResource(context: Context, iconWaterMark: Int): Bitmap? {
        try {
            return Glide.with(context).asBitmap().load(iconWaterMark).submit().get()
        } catch (e: Exception) {
        }
        var drawable = AppCompatResources.getDrawable(context, iconWaterMark)

        return drawable?.toBitmapOrNull()
    }

    /**
     * Scaling by -1 about the centre flips left to right; a null input gives null.
     */
    fun mirrorHorizontally(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null)
            return null

        val matrix = Matrix()
        val centerX = bitmap.width / 2f
        val centerY = bitmap.height / 2f
        matrix.postScale(-1f, 1f, centerX, centerY)

        val mirroredBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        return mirroredBitmap
    }

     /**
      * Yields only 0, 90, 180 or 270; flipped or transposed orientations and read failures all
      * give 0.
      */
     fun readExifRotation(path: String): Float {
        var rotation = 0f
         try {
             val exif = ExifInterface(path)
             val orientation = exif.getAttributeInt(
                 ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
             )
             when (orientation) {
                 ExifInterface.ORIENTATION_ROTATE_90 -> rotation += 90
                 ExifInterface.ORIENTATION_ROTATE_180 -> rotation += 180

                 ExifInterface.ORIENTATION_ROTATE_270 -> rotation += 270
             }
         }catch (e: Exception){}

        return rotation
    }

    /**
     * Returns null when the file cannot be opened or BitmapFactory cannot decode it; exceptions
     * other than IOException propagate after the stream is closed.
     */
    fun decodeFileSafely(filePath: String): Bitmap? {

        var inputStream: FileInputStream? = null
        var bitmap: Bitmap? = null
        try {
            inputStream = FileInputStream(filePath)
            bitmap = BitmapFactory.decodeStream(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return bitmap

    }

    /**
     * use closes the stream; a null uri, a null stream, undecodable data or any exception all give
     * null.
     */
    fun decodeUri(uri: android.net.Uri?, context: Context): Bitmap? {
        if (uri == null) return null
        try {
            return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
        }
        return null
    }


    /**
     * Returns (path, width, height) of the written PNG, or ("", 0, 0) when nothing is decoded or
     * writing fails.
     */
    fun compressForAi(context: Context, path: String, rotate: Float): Triple<String, Int, Int> {

        var bitmap: Bitmap? = null
        try {
            bitmap = BitmapFactory.decodeFile(path)
            if (bitmap == null)
                // Glide is tried only when BitmapFactory returns null, which covers formats it
                // cannot decode directly.
                bitmap = Glide.with(context).asBitmap().load(path).submit().get()
            if (bitmap == null) return Triple(
                "",
                0,
                0
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // A decoding exception does not abort; a blank 100x100 bitmap continues through the
            // rest of the pipeline.
            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        }


        var width = bitmap!!.width
        var height = bitmap.height

        val matrix = Matrix()
        // Angles that are not multiples of 90 enlarge the bounds, so the sizes are reread after
        // rotation.
        matrix.postRotate(rotate)
        bitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        width = bitmap.width
        height = bitmap.height

        val boundary = 1024; // boundary ratio: 1024

        // The longer side is set to 1024 and the shorter one is scaled to match. For 4000x3000, r
        // = 768, giving 1024x768. For 4000x300, r = 76 < 128, so the height is clamped to 128 and
        // the width becomes 131072 / 76 = 1724.
        if (width > height) { // The height after compression should also be multiple of 64
            val r = height * boundary / width
            if (r < 128) {
                width = boundary * 128 / r
                height = 128
            } else if (r > boundary) {
                width = boundary * boundary / r
                height = boundary
            } else {
                width = boundary
                height = r
            }
        } else { // // The width after compression should also be multiple of 64
            val r = width * boundary / height
            if (r < 128) {
                height = boundary * 128 / r
                width = 128
            } else if (r > boundary) {
                height = boundary * boundary / r
                width = boundary
            } else {
                height = boundary
                width = r
            }
        }


        // Rounds to the nearest multiple of 64, with a remainder of exactly 32 rounding down: 1724
        // -> 1728, 736 -> 704, and 700 -> 704.
        if (width % 64 != 0) {
            if (width % 64 > 32) {
                width = width / 64 * 64 + 64
            } else {
                width = width / 64 * 64
            }
        }

        if (height % 64 != 0) {
            if (height % 64 > 32) {
                height = height / 64 * 64 + 64
            } else {
                height = height / 64 * 64
            }
        }

        // Stretches to the exact rounded size, so the aspect ratio can shift slightly.
        bitmap = scaleBitmap(
            bitmap,
            width.toFloat(),
            height.toFloat()
        )


        // The PNG is written to the file supplied by FileHelper2.tempFile; a write failure is
        // logged and falls through to the empty result.
        val filePathResult: File = FileHelper2.tempFile(context)


        val outStream: OutputStream
        try {
            outStream = BufferedOutputStream(FileOutputStream(filePathResult.path))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close()

            return Triple(
                filePathResult.path, bitmap.width, bitmap.height
            )
        } catch (e: Exception) {
            Log.e(TAG, "reduceSizeBitmapAI2: ", e)
        }
        return Triple(
            "", 0, 0
        )
    }

    /**
     * Returns the original bitmap if the copy fails or a target side is not positive; otherwise it
     * scales the copy by independent x and y factors to about newWidth x newHeight.
     */
    fun scaleBitmap(bitmap: Bitmap, newWidth: Float, newHeight: Float): Bitmap {
        val canvasBitmap = bitmap.copy(bitmap.config!!, false)
            ?: return bitmap

        if (!(newWidth > 0 && newHeight > 0)) return bitmap

        val width: Float = canvasBitmap.width.toFloat()
        val height: Float = canvasBitmap.height.toFloat()

        val matrix = Matrix()

        matrix.postScale(newWidth / width, newHeight / height)

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(
            canvasBitmap, 0, 0, width.toInt(), height.toInt(), matrix, true
        )
    }

    /**
     * An angle of 0 returns the same instance, even when it is null. createBitmap shifts the
     * rotated result into view, so 90 degrees on 400x300 gives 300x400.
     */
    fun rotateBitmap(source: Bitmap?, angle: Float): Bitmap? {
        if (angle == 0f) return source

        if (source == null) return null

        val result = source.copy(source.config!!, false)
        val matrix = Matrix()
        matrix.setRotate(angle)

        return Bitmap.createBitmap(
            result,
            0,
            0,
            result.width,
            result.height,
            matrix,
            true
        );
    }

    /**
     * Applies one factor to both axes, e.g. 0.5 on 800x600 gives 400x300.
     */
    fun scaleBitmapUniform(bitmap: Bitmap, scaleFactor: Float): Bitmap {
        // Create a copy of the bitmap to work with
        val scaledBitmap = bitmap.copy(bitmap.config!!, false)

        // Create a matrix to apply the scaling
        val matrix = Matrix()
        matrix.setScale(scaleFactor, scaleFactor)

        // Return the scaled bitmap
        return Bitmap.createBitmap(
            scaledBitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }
}
