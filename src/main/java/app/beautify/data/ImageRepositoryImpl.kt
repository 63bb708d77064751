/*
 * Copies a local image file into a per-app folder under the public Downloads directory and reports
 * the new path. downloadImage builds a timestamped name, creates the folder, then hands off to
 * copyFile. copyFile does the byte copy on the IO dispatcher and wraps the outcome in a Result,
 * and any exception reaches the caller as null.
 */
package app.beautify.data

import android.os.Environment
import app.config2.AppConfig
import data.repository.StringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class ImageRepositoryImpl(
    private val appConfig: AppConfig,
) : StringProvider {

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
    }

    override suspend fun downloadImage(original: String): String? {
        // The millisecond timestamp prefix keeps repeated saves of the same source from
        // overwriting each other unless they fall in the same millisecond, and Locale.US keeps the
        // digits ASCII.
        val fileName = "${SimpleDateFormat(DATE_FORMAT, Locale.US).format(System.currentTimeMillis())}${
            File(original).name
        }"
        val dir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        val appDir = ensureDirectory(dir, appConfig.getAppName())
        // ensureDirectory only calls mkdir, which fails if its parent is missing, so mkdirs here
        // retries and also creates any missing parents.
        appDir.apply { if (!exists()) mkdirs() }
        val fileNew = File(appDir, fileName)

        return copyFile(original, fileNew)
            .getOrNull()
    }

    private fun ensureDirectory(dirFile: File, dirName: String): File {
        return File(dirFile, dirName)
            .apply { if (!exists()) mkdir() }
    }

    private suspend fun copyFile(
        original: String,
        newFile: File,
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            FileInputStream(original).use { `in` ->
                FileOutputStream(newFile).use { out -> `in`.copyTo(out) }
            }
            return@withContext Result.success(newFile.path)
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext Result.failure(e)
        }
    }
}
