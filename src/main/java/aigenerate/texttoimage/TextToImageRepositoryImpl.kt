/*
 * Generates an image from text options through the API on the IO dispatcher. It turns the returned
 * path into a full URL and downloads the file into the app cache. It returns the local absolute
 * path. Any failure is logged and gives null.
 */
package aigenerate.texttoimage

import android.content.Context
import android.util.Log
import com.elrino.aigenerate.network.model.texttoimage.TextToImageOptions
import com.elrino.aigenerate.network.repository.texttoimage.TextToImageGeneratorRepository
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.api.TextToImageApi

internal class TextToImageRepositoryImpl(
    private val context: Context,
    private val service: TextToImageApi
) : TextToImageGeneratorRepository {

    override suspend fun generateImageFromText(options: TextToImageOptions): String? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val response =
                    service.generateImageFromText(options)
                val imagePath = response.data?.path
                // Example: a path "img/a.png" gets the static prefix added. A path that already
                // contains the prefix is kept as is, and null stays null.
                val imageUrl = if (imagePath != null && !imagePath.contains("https://static.example/")) {
                    "https://static.example/" + imagePath
                } else {
                    imagePath
                }
                // With no path in the response, nothing is downloaded and the result is null.
                val localPath = if (imageUrl != null) {
                    downloadImage(imageUrl)
                } else {
                    null
                }
                Log.d(TAG, "Image path on device: $localPath")
                localPath
            }.onFailure {
                Log.e(TAG, "Generate text to image error: ${it.message}")
            }.getOrNull()
        }
    }

    private suspend fun downloadImage(url: String): String {
        val file: File
        // use closes the response body once the file has been written or the copy has failed.
        service.downloadFromUrl(url).use { response ->
            val filename = url.substringAfterLast("/").ifEmpty { "cache.jpg" }
            val directory = File(context.cacheDir, "texttoimage").apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            file = File(directory, filename)
            val fileOutputStream = FileOutputStream(file)
            // On a copy failure the stream is closed and the partial file deleted, then the error
            // is rethrown. runCatching in generateImageFromText turns that error into null.
            runCatching {
                response.byteStream().copyTo(fileOutputStream)
            }.onFailure {
                fileOutputStream.close()
                file.delete()
            }.getOrThrow()
            fileOutputStream.close()
        }
        return file.absolutePath // return path on device
    }

    private companion object {
        const val TAG = "TextToImageGeneratorRepository"
    }

}
