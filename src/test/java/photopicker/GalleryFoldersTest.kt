/*
 * Checks that the photo picker's view model groups gallery photos into folders with counts, and
 * lists one folder's photos. A fake MediaStore provider returns three rows, newest first: two in
 * folder "cam" and one in "shot". The view model is built from AlleDorModule's providers and
 * queries this provider through the content resolver.
 */
package photopicker

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di3.AlleDorModule
import com.elrino.artimindchatbox.classes.main.ui.selectphoto.AIGeneratorSelectionViewModel
import host.waitFor
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Photo picker: the gallery's folders are listed with their counts, and a folder's photos are paged in. */
@RunWith(RobolectricTestRunner::class)
class GalleryFoldersTest {

    /** The device's gallery: photos (id, folder id, folder name, path), newest first. */
    class Gallery : ContentProvider() {
        /**
         * Each row holds id, folder id, folder name and path. The query reads these by index.
         */
        private val photos = listOf(
            arrayOf<Any>(3L, "cam", "Camera", "/sdcard/DCIM/c.jpg"),
            arrayOf<Any>(2L, "shot", "Screenshots", "/sdcard/Pictures/s.png"),
            arrayOf<Any>(1L, "cam", "Camera", "/sdcard/DCIM/a.jpg"),
        )

        /**
         * The selection text is ignored. With no args all three rows return; otherwise rows whose
         * folder id equals args[0] return, so "cam" yields ids 3 and 1 in that order. Any
         * projected column other than id, folder id or folder name gets the path.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            photos.filter { args == null || it[1] == args[0] }.forEach { photo ->
                cursor.addRow(projection!!.map { column ->
                    when (column) {
                        MediaStore.Images.Media._ID -> photo[0]
                        MediaStore.Images.Media.BUCKET_ID -> photo[1]
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME -> photo[2]
                        else -> photo[3]
                    }
                })
            }
            return cursor
        }

        /**
         * Returning true reports the provider as loaded. The write operations below change nothing
         * and return null or 0.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun pickerListsTheGalleryFoldersAndAFoldersPhotos() {
        // Registering under MediaStore.AUTHORITY routes the picker's media-store queries to
        // Gallery.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewModel = AIGeneratorSelectionViewModel(
            AlleDorModule.provideAppStorage(context), AlleDorModule.provideConfigSource(context), SavedStateHandle())

        viewModel.loadFolder()
        waitFor { viewModel.photosFlow.value.isNotEmpty() }
        // Camera counts ids 3 and 1, and Screenshots counts id 2; the folders keep that order.
        assertEquals(listOf("Camera" to 2, "Screenshots" to 1), viewModel.photosFlow.value.map { it.name to it.count })

        // last() collects the flow until it completes and keeps its final emission; runBlocking
        // holds the test thread until then.
        val photos = runBlocking { viewModel.loadPhotosByIdFolder("cam").last() }
        // The newest-first order survives: c.jpg (id 3) comes before a.jpg (id 1).
        assertEquals(listOf("/sdcard/DCIM/c.jpg", "/sdcard/DCIM/a.jpg"), photos.map { it.picturePath })
    }
}
