// Stand-in: the file helper of the maker's AI generate SDK (not served). Before an upload it writes the photo
// again, no larger than MAX_SIDE on its longer side, beside the original under the feature's tag.
package com.elrino.aigenerate.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

object FileHelper {
    private const val MAX_SIDE = 2048

    /** The path of the photo at [path] made ready for upload; the photo's own path when it cannot be read. */
    fun preProcessingPath(path: String, tag: String): String {
        val source = File(path)
        val bitmap = BitmapFactory.decodeFile(path) ?: return path
        val scale = minOf(1f, MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
        val sized = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
        val png = source.extension.equals("png", ignoreCase = true)
        val out = File(source.parentFile, "${tag}_${source.nameWithoutExtension}.${if (png) "png" else "jpg"}")
        out.outputStream().use { sized.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 95, it) }
        return out.path
    }
}
