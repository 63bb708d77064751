/*
 * Saves a generated 64 by 48 blue PNG through the result view model, built on the real database
 * and the repository singletons. It checks the single MediaStore insert and the image bytes
 * written. The shadow content resolver hands back a byte stream for the inserted row's URI, so
 * decoding that stream shows what reached the gallery, and because the save finishes
 * asynchronously the test waits for its callback.
 */
package app.generate.result

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.ai.network.NetworkUseCase
import app.fashion.AlleDorRepository2
import app.resources2.DrawableIds
import com.elrino.artimindchatbox.data.NotificationRepositoryImpl
import com.elrino.artimindchatbox.data.database.AppDatabase
import host.waitFor
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Save: the result screen's view model writes the generated image into the gallery (MediaStore, Pictures). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveResultTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theResultIsSavedToPictures() {
        val result = File(context.cacheDir, "result.png")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.PNG, 100, result.outputStream())
        val db = AppDatabase.getDatabase(context)
        val vm = GenerateResultViewModel(AlleDorRepository2(db.historyDao(), NotificationRepositoryImpl.getInstance(), db.styleDao(),
            db.promptDao(), NetworkUseCase.getInstance()))
        val gallery = ByteArrayOutputStream()
        // Writes to the row URI ending in 1 are captured in this stream; the decode below relies
        // on the insert returning that URI.
        shadowOf(context.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery)
        var saved: Pair<Boolean, Uri?>? = null

        vm.downloadImage(context, result.path, 1024, showAds = true, onComplete = { ok, uri -> saved = ok to uri },
            watermarkResId = DrawableIds.watermark)
        // Polls until the completion callback has stored its result.
        waitFor { saved != null }

        assertEquals(true, saved?.first)
        val insert = shadowOf(context.contentResolver).insertStatements.single()
        assertEquals(Environment.DIRECTORY_PICTURES, insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("result.png_"))
        val written = android.graphics.BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        // The saved picture keeps the source's 64 by 48 size.
        assertEquals(64 to 48, written.width to written.height)
    }
}
