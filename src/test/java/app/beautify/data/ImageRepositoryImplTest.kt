/*
 * Checks ImageRepositoryImpl.downloadImage. A result file in the cache directory is copied, with
 * its bytes unchanged, into a folder named after the configured app name under the public
 * Downloads directory. A path to a missing file yields null.
 */
package app.beautify.data

import android.content.Context
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfig
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageRepositoryImplTest {
    /**
     * The app name Beauty set here is the folder name that the test expects under Downloads.
     */
    private val repository = ImageRepositoryImpl(AppConfig.Builder().initServiceConfig("x", false).setAppName("Beauty").build())

    @Test
    fun resultIsSavedIntoTheAppsDownloadsFolder() {
        val result = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "result.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        val saved = File(runBlocking { repository.downloadImage(result.path) }!!)

        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Beauty"), saved.parentFile)
        assertArrayEquals(byteArrayOf(1, 2, 3), saved.readBytes())
        assertNull(runBlocking { repository.downloadImage("/no/such/result.png") })
    }
}
