package app.media.store

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import config.AppInfo
import java.io.File

/**
 * Hands the editor's images out: a content URI other apps may read, or a copy in the gallery
 * under the app's own picture folder.
 */
class MediaStoreHelper(
    private val context: Context,
    private val appInfo: AppInfo,
) {
    /** The gallery folder the images are saved to, relative to the storage root. */
    val relativePath: String
        get() = "${Environment.DIRECTORY_PICTURES}/${appInfo.appTitle}"

    /** A FileProvider URI for the image at [path], or null when there is no such file. */
    fun getUriForImage(path: String): Uri? {
        val file = File(path)
        if (!file.exists()) return null
        return FileProvider.getUriForFile(context, appInfo.fileProviderAuthority, file)
    }

    /** Copies [file] into the gallery as [imageName]. */
    fun saveImageToGallery(context: Context, file: File, imageName: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        return uri
    }
}
