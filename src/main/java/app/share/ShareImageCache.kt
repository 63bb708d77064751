package app.share

import android.content.Context
import android.graphics.Bitmap
import app.ads.store.KoinStarter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

// Writes the bitmap as JPEG into the cache directory so it can be shared through a FileProvider.
fun saveToCache(image: Bitmap): File {
    val bytes = ByteArrayOutputStream()
    // Quality 100 is JPEG's maximum; the whole image is encoded in memory first.
    image.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
    val path =
        "${KoinStarter.get<Context>().cacheDir.absolutePath}${File.separator}image_share.jpeg"
    val outputFile = File(path)
    try {
        outputFile.createNewFile()
        FileOutputStream(outputFile).use { it.write(bytes.toByteArray()) }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return outputFile
}
