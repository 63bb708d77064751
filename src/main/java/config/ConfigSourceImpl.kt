/*
 * Reads the device's photos through the content resolver, newest first by date added. loadItems
 * folds them into one folder per bucket id, and observeItems emits one bucket's photos, or all
 * photos, as a growing list.
 */
package config

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.ArtUiState
import model.FolderItem
import repository.ClothesRepository2

/**
 * The photo picker's gallery source: folders and photos of the device's MediaStore, newest first.
 */
class ConfigSourceImpl(private val context: Context) : ClothesRepository2 {
    private val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    override suspend fun loadItems(): List<FolderItem>? {
        // Keeps first-seen order, so folders follow their newest photo. The first row of a bucket,
        // its newest, sets the cover URI, and later rows only add one to the count.
        val folders = LinkedHashMap<String, FolderItem>()
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        context.contentResolver.query(images, columns, null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC")?.use { c ->
            while (c.moveToNext()) {
                // Column 1 is BUCKET_ID, and a row without one is left out.
                val id = c.getString(1) ?: continue
                val folder = folders[id]
                folders[id] = folder?.copy(count = folder.count + 1)
                    ?: FolderItem(id, c.getString(2) ?: "", ContentUris.withAppendedId(images, c.getLong(0)), 1)
            }
        } ?: return null
        return folders.values.toList()
    }

    /**
     * Emits the photos of the folder (all photos when query is null), one more page each time.
     */
    override fun observeItems(query: String?, pageSize: Int): Flow<List<ArtUiState>> = flow {
        val photos = ArrayList<ArtUiState>()
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
        val selection = query?.let { "${MediaStore.Images.Media.BUCKET_ID} = ?" }
        context.contentResolver.query(images, columns, selection, query?.let { arrayOf(it) }, "${MediaStore.Images.Media.DATE_ADDED} DESC")?.use { c ->
            while (c.moveToNext()) {
                photos += ArtUiState(c.getString(1) ?: "", ContentUris.withAppendedId(images, c.getLong(0)))
                // pageSize must be above zero. Each emit is a copy of all photos read so far: 120
                // photos at 50 a page give 50, 100, then 120, and 100 photos give 50, 100, then
                // 100 again.
                if (photos.size % pageSize == 0) emit(photos.toList())
            }
        }
        // With no cursor this is the only emit, an empty list.
        emit(photos.toList())
    }
}
