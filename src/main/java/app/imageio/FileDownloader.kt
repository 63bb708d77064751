/*
 * Streams an OkHttp response body into a file in 1 KB chunks and reports success or failure
 * through a callback rather than a return value.
 */
package app.imageio

import java.io.FileOutputStream
import okhttp3.ResponseBody

object FileDownloader {

    fun saveResponseBody(body: ResponseBody, pathFile: String, onComplete: (Boolean) -> Unit) {
        try {
            body.byteStream().use { inputStream -> FileOutputStream(pathFile).use { outputStream ->
            val data = ByteArray(1024)
            var count: Int
            while (inputStream.read(data).also { count = it } != -1) {
                outputStream.write(data, 0, count)
            }
            inputStream.close()
            outputStream.flush()
            outputStream.close()
            } }
            // Reached only after both streams close; any exception, such as a failed open or
            // write, reports false instead.
            onComplete(true)
        } catch (e: Exception) {
            onComplete(false)
            e.printStackTrace()
        }
    }
}
