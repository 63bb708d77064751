/*
 * Runs the restore engine with no style against a local AiBackendServer that serves a makeup PNG.
 * The engine fetches the makeup image by URL, applies it to a plain grey face photo and returns
 * the result, whose pixel is checked. Native graphics mode makes Bitmap encoding and decoding
 * real, so actual pixel values come back.
 */
package app.beautify2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import aibackend.AiBackendServer
import app.network3.CallResult
import image2.ImageEngineFactory
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BeautifyTemplateRepositoryImplTest {
    private lateinit var backend: AiBackendServer

    @Before
    fun startBackend() {
        backend = AiBackendServer.start()
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Writes a one-colour 4x4 PNG into the cache directory and returns the file.
     */
    private fun photo(name: String, color: Int) = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, name).apply {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun withoutStyleTheMakeupPhotoIsDownloadedAndAppliedToTheFace() {
        val makeup = photo("makeup.png", Color.rgb(200, 0, 100))
        // GET requests under /makeup/ return the makeup photo, so the pink.png URL below fetches
        // it.
        backend.route("GET", "/makeup/") { backend.png(javax.imageio.ImageIO.read(makeup)) }
        val face = photo("face.png", Color.rgb(100, 100, 100))

        val result = runBlocking {
            ImageEngineFactory.createEngine().genRestoreAi(face.path, "${backend.baseUrl}makeup/pink.png", "no_style")
        }

        val made = (result as CallResult.Success).data!!.inputStream().use { BitmapFactory.decodeStream(it) }
        // The expected (130, 70, 100) lies 30% of the way from the face grey (100, 100, 100)
        // toward the makeup colour (200, 0, 100): 100+30=130, 100-30=70, and 100 stays.
        assertEquals(Color.rgb(130, 70, 100), made.getPixel(1, 1))
    }
}
