package app.fitting

import android.content.Context
import app.sync.Fetcher
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads a garment picture into the app's cache under the given file name. */
class FittingFileStore(private val context: Context, private val scope: CoroutineScope) : Fetcher {
    /** The cached file's path, or null when the download fails. */
    override suspend fun fetch(source: String, key: String): String? = withContext(Dispatchers.IO) {
        runCatching {
            val file = File(File(context.cacheDir, "fitting").apply { mkdirs() }, key)
            URL(source).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file.path
        }.getOrNull()
    }
}
