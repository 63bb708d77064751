/*
 * Checks that saveToCache writes a bitmap as a file directly inside the app's cache directory, and
 * that the file decodes back to the same size. An 8 by 6 red bitmap is saved and the file's parent
 * is compared with context.cacheDir. Only width and height are checked on the decoded image, not
 * its pixels.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareImageCacheTest {
    init {
        host.forgetFileProviderRoots()
    }

    @Test
    fun savedImageReadsBackFromTheCacheDirectory() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val image = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

        val file = saveToCache(image)

        assertEquals(context.cacheDir, file.parentFile)
        val read = BitmapFactory.decodeFile(file.absolutePath)
        assertEquals(8, read.width)
        assertEquals(6, read.height)
    }
}
