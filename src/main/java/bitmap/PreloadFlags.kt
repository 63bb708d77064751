package bitmap

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * File helpers of the photo flows.
 */
object PreloadFlags {
    /**
     * The file behind [uri]: a file uri's own file, or a copy of a content uri's data in the cache folder, made
     * again when [overwrite] is true or no copy is there yet.
     */
    fun uriToFile(context: Context, uri: Uri, overwrite: Boolean): File {
        if (uri.scheme == null || uri.scheme == "file") return File(uri.path!!)
        val name = File(uri.lastPathSegment ?: "").name.takeIf { it.isNotEmpty() && it != "." && it != ".." }
        val copy = File(context.cacheDir, name ?: "picked_image")
        if (overwrite || !copy.exists()) {
            context.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        }
        return copy
    }
}
