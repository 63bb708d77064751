/*
 * Checks the clothes-changing call against the local fake backend. A 10 by 10 grey PNG is written
 * to the cache directory, and its path is sent through the ServiceFactory-built repository with a
 * garment prompt, a quality and an aspect ratio. The returned bytes must decode to an image whose
 * top keeps the input grey while its lower part changes. The backend is started before and stopped
 * after each test.
 */
package clothes.network

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import aibackend.AiBackendServer
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import result.ApiResult

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClothesRepositoryImplTest {
    private lateinit var backend: AiBackendServer

    @Before
    fun startBackend() {
        backend = AiBackendServer.start()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun personPhotoComesBackWearingTheGarment() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val photo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(90, 90, 90)) }
        val file = File(context.cacheDir, "person.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val repository = ServiceFactory.createInstance(ClothesRepository::class.java)

        // runBlocking waits for the suspend call. Any result other than ApiSuccess fails on the
        // cast below.
        val result = runBlocking { repository.genClothesChangingAi(file.path, "red dress", "high", "3:4") }

        val dressed = (result as ApiResult.ApiSuccess).data!!.inputStream().use { BitmapFactory.decodeStream(it) }
        // Pixel (5, 1) lies near the top and (5, 8) near the bottom of the 10 by 10 image. Only
        // the lower one is expected to differ from the input grey.
        assertEquals(Color.rgb(90, 90, 90), dressed.getPixel(5, 1))
        assertNotEquals(Color.rgb(90, 90, 90), dressed.getPixel(5, 8))
    }
}
