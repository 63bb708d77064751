package app.images.source

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import app.images.model.PhotoFolder
import app.images.model.PhotoItem

/**
 * The photo picker's gallery: the device's photos (MediaStore images), newest first, and the
 * folders they are in.
 */
class FolderImageSource(private val context: Context) {
    private val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    /** The photos of the folder, or of every folder when [folderId] is null. */
    fun getImagesInFolder(folderId: Int?): List<PhotoItem> {
        val photos = ArrayList<PhotoItem>()
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
        val selection = folderId?.let { "${MediaStore.Images.Media.BUCKET_ID} = ?" }
        context.contentResolver.query(images, columns, selection, folderId?.let { arrayOf(it.toString()) },
            "${MediaStore.Images.Media.DATE_ADDED} DESC")?.use { c ->
            while (c.moveToNext()) {
                val uri = ContentUris.withAppendedId(images, c.getLong(0))
                photos += PhotoItem(c.getLong(0), c.getString(1) ?: uri.toString(), uri)
            }
        }
        return photos
    }

    /** The folders that hold photos, each with its newest photo as cover. */
    fun getFolders(): List<PhotoFolder> {
        val folders = LinkedHashMap<Int, PhotoFolder>()
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        context.contentResolver.query(images, columns, null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC")?.use { c ->
            while (c.moveToNext()) {
                val id = c.getInt(1)
                val folder = folders[id]
                folders[id] = folder?.copy(count = folder.count + 1)
                    ?: PhotoFolder(id, c.getString(2) ?: "", ContentUris.withAppendedId(images, c.getLong(0)), 1)
            }
        }
        return folders.values.toList()
    }
}
