/*
 * Runs the face-beauty repository against the local AI backend server, which is started before
 * each test and stopped after it. A 6×6 PNG of grey 100 is written to the cache folder and sent
 * with lightening level 50. The centre pixel of the decoded reply must read 130 in each channel,
 * so level 50 raises grey 100 by 30 here.
 */
package facebeauty

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import aibackend.AiBackendServer
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import request.FaceBeautyRequest
import result.ApiResult

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceBeautyRepositoryImplTest {
    private lateinit var backend: AiBackendServer

    @Before
    fun startBackend() {
        backend = AiBackendServer.start()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun photoComesBackLightenedByTheChosenLevel() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val photo = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 100, 100)) }
        val file = File(context.cacheDir, "face.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val repository = ServiceFactory.createInstance(FaceBeautyRepository::class.java)

        val result = runBlocking { repository.getFaceBeautyAi(FaceBeautyRequest(imagePath = file.path, lightening = 50)) }

        val edited = (result as ApiResult.ApiSuccess).data!!.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(Color.rgb(130, 130, 130), edited.getPixel(3, 3))
    }
}
