/*
 * Runs GeneratePhotoViewModel end to end against a local AiBackendServer. A helper writes a blue
 * 64x64 PNG as the picked photo and sets the service key. It then hands the view model the
 * style-anime model, looked up after clearing the style cache. One test makes the image endpoint
 * answer 503 once and expects exactly two calls; the other uses the default route. Both wait for
 * isTaskFinished, then expect no error code and a decodable file at PhotoManager's output path.
 */
package app.di9

import aibackend.AiBackendServer
import aibackend.ImageMath
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.ai.network.NetworkUseCase
import app.di3.AppModule2
import app.editor.state.PhotoManager
import app.fashion.AlleDorRepository2
import com.elrino.artimindchatbox.data.NotificationRepositoryImpl
import com.elrino.artimindchatbox.data.database.AppDatabase
import com.elrino.artimindchatbox.utils.AppPreferences
import host.waitFor
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs3.PreferenceRepository

/** Generate: the picked photo goes to the AI with the chosen style, and the answer becomes the output photo. */
@RunWith(RobolectricTestRunner::class)
class GeneratePhotoTest {
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() {
        backend.stop()
        // PhotoManager.instance is shared across tests, so its style and paths are cleared to keep
        // one test's photo out of the next.
        PhotoManager.instance.apply { styleModel = null; resultPath = null; outputPath = null }
    }

    private fun pickedPhotoViewModel(context: Context): GeneratePhotoViewModel {
        val db = AppDatabase.getDatabase(context)
        val repository = AlleDorRepository2(db.historyDao(), NotificationRepositoryImpl.getInstance(), db.styleDao(),
            db.promptDao(), NetworkUseCase.getInstance())
        AppPreferences.getInstance().setServiceApiKey("key-from-remote-config")
        val photo = File(context.cacheDir, "picked.png")
        photo.outputStream().use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The picked photo is handed over through PhotoManager's resultPath. outputPath is reset
        // so that only this run's output can satisfy the final decode check.
        PhotoManager.instance.resultPath = photo.path
        PhotoManager.instance.outputPath = null
        val viewModel = GeneratePhotoViewModel(repository, NetworkUseCase.getInstance(),
            PreferenceRepository(AppModule2.provideAppDataStore(context)))
        // The style cache is cleared before style-anime is looked up, so styles cached by an
        // earlier test take no part.
        viewModel.setStyleModel(runBlocking { repository.clearStyleCache(); repository.getStyleModel("style-anime") })
        return viewModel
    }

    @Test
    fun aServiceBusyAnswerIsRetriedAndTheGenerationFinishes() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewModel = pickedPhotoViewModel(context)
        val calls = AtomicInteger()
        backend.route("POST", "/api/v4/image-ai") {
            // The first call gets 503 busy; later calls get the image ImageMath draws for that
            // prompt. A count of two therefore means exactly one retry.
            if (calls.incrementAndGet() == 1) AiBackendServer.Reply(503, "text/plain", "busy".toByteArray())
            else backend.png(ImageMath.fromPrompt("busy", "style-anime", 64, 64))
        }

        viewModel.generatePhoto(context)
        // A 15-second timeout, polled every half second, leaves room for the failed call and its
        // retry.
        waitFor(timeoutMs = 15_000, step = Duration.ofMillis(500)) { viewModel.isTaskFinished() }

        assertEquals(2, calls.get())
        assertEquals(null, viewModel.currentErrorCode)
        assertNotNull(BitmapFactory.decodeFile(PhotoManager.instance.outputPath))
    }

    @Test
    fun thePhotoIsGeneratedInTheChosenStyleAndSavedAsTheOutput() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewModel = pickedPhotoViewModel(context)

        viewModel.generatePhoto(context)
        waitFor { viewModel.isTaskFinished() }

        assertTrue(viewModel.isTaskFinished())
        assertEquals(null, viewModel.currentErrorCode)
        assertFalse(viewModel.isNsfw())
        assertNotNull(BitmapFactory.decodeFile(PhotoManager.instance.outputPath))
    }
}
