/*
 * Decodes a photo in two passes on the thread that subscribes to the Single: one pass reads only
 * the size, the other decodes with a power-of-two sample size.
 */
package cropper

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import io.reactivex.Single

/**
 * Decodes the photo to crop, scaled down so that its longer side is at most [MAX_SIZE].
 */
object ImageCropper {
    private const val MAX_SIZE = 2048

    fun cropImage(uri: Uri, context: Context): Single<CropResult> = Single.fromCallable {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // Doubles the sample size until the longer side fits: 5000 px gives 5000, 2500, then 1250,
        // so the sample is 4. An unreadable size leaves it at 1.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIZE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        CropResult(context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it, null, options) })
    }
}
