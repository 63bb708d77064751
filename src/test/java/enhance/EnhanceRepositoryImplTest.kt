/*
 * Runs the enhance repository end to end against the local AI backend server, which is started
 * before each test and stopped after it. A 10×8 grey PNG with one lighter corner pixel is written
 * to the cache folder. Its path is handed to the repository built by ServiceFactory, and the
 * returned bytes are decoded as an image. The result must be twice the size in each direction,
 * with its bottom-right pixel black.
 */
package enhance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import aibackend.AiBackendServer
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import result.ApiResult

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceRepositoryImplTest {
    private lateinit var backend: AiBackendServer

    @Before
    fun startBackend() {
        backend = AiBackendServer.start()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun photoIsUploadedEnhancedAndDownloaded() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val photo = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(100, 100, 100))
            setPixel(0, 0, Color.rgb(150, 150, 150))
        }
        val file = File(context.cacheDir, "photo.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val repository = ServiceFactory.createInstance(EnhanceRepository::class.java)

        val result = runBlocking { repository.genEnhanceImageAi(file.path) }

        val enhanced = (result as ApiResult.ApiSuccess).data!!.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(20, enhanced.width)
        assertEquals(16, enhanced.height)
        assertEquals(Color.BLACK, enhanced.getPixel(19, 15))
    }
}
