/*
 * Runs AI photo generation against a local AiBackendServer, which is started per test instance and
 * stopped after each test. Two tests drive INGenerateLoadingActivity end to end and inspect the
 * activity it starts next. The other two drive an INGenerateLoadingViewModel built by hand on the
 * app database and the NetworkUseCase instance. The style is always taken from
 * PhotoManager.instance, set before each run, and results are compared with the backend's recorded
 * uploads and ImageMath.
 */
package com.elrino.artimindchatbox.classes.india.loading

import aibackend.AiBackendServer
import aibackend.ImageMath
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.elrino.artimindchatbox.classes.india.result.INGenerateResultActivity
import com.elrino.artimindchatbox.classes.india.result.InResultVideoUnavailableActivity
import app.ai.network.NetworkUseCase
import app.config.ErrorStrings
import app.editor.state.PhotoManager
import app.fashion.AlleDorRepository2
import com.elrino.artimindchatbox.data.NotificationRepositoryImpl
import com.elrino.artimindchatbox.data.database.AppDatabase
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import host.waitFor
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** AI photo: a picked photo and a style go through the loading screen to the result screen with the generated image. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiPhotoTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own server.
     */
    private val backend = AiBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = backend.stop()

    /**
     * Builds the view model without an activity. The tests call updateFromIntent before
     * startGenerateForm so the prompt is already in place.
     */
    private fun loadingViewModel(): INGenerateLoadingViewModel {
        val db = AppDatabase.getDatabase(context)
        val repository = AlleDorRepository2(db.historyDao(), NotificationRepositoryImpl.getInstance(), db.styleDao(), db.promptDao(),
            NetworkUseCase.getInstance())
        return INGenerateLoadingViewModel(repository, NetworkUseCase.getInstance())
    }

    @Test
    fun thePickedPhotoGoesThroughLoadingToTheResultInTheStylesColours() {
        val photo = File(context.cacheDir, "picked.png")
        // A solid 300×200 fill; rgb(200, 120, 40) is 0xC87828, the value later read back from the
        // upload.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
            .compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        // The intent carries no style, so the loading screen reads it from this shared instance.
        PhotoManager.instance.styleModel = StyleModel(id = "style-anime", name = "Anime", positivePrompt = "anime style")
        val loading = Robolectric.buildActivity(INGenerateLoadingActivity::class.java,
            Intent().putExtra("PROMPT", "a cat").putExtra("PATH", photo.path)).setup().get()
        // waitFor polls until the screen finishes; by then its next activity has been recorded.
        waitFor { loading.isFinishing }

        val next = shadowOf(loading).nextStartedActivity
        assertEquals(InResultVideoUnavailableActivity::class.java.name, next.component!!.className)
        // The last recorded upload is the photo the loading screen sent.
        val uploaded = ImageIO.read(backend.upload(backend.uploads.last())!!.inputStream())
        val result = ImageIO.read(File(next.getStringExtra("AI_PATH_EXTRA")!!))
        // The result keeps the uploaded image's size.
        assertEquals(uploaded.width to uploaded.height, result.width to result.height)
        // Masking with 0xFFFFFF drops the alpha, leaving the colour filled in above. Pixel (7, 5)
        // lies inside the image.
        assertEquals(0xC87828, uploaded.getRGB(7, 5) and 0xFFFFFF)
        // The tint key is the style id, a '|', then the prompt with the style's positive prompt
        // after a comma.
        val tint = ImageMath.tint("style-anime|a cat, anime style")
        // The result pixel must equal the uploaded pixel styled by that tint.
        assertEquals(ImageMath.stylePixel(uploaded.getRGB(7, 5), tint), result.getRGB(7, 5) and 0xFFFFFF)
        val screen = Robolectric.buildActivity(InResultVideoUnavailableActivity::class.java, next).setup().get()
        assertTrue(screen.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    }

    @Test
    fun withoutAStyleNothingIsSent() {
        // With no style set, generation must end in ERROR before any request is made.
        PhotoManager.instance.styleModel = null
        val vm = loadingViewModel()
        vm.updateFromIntent(Intent().putExtra("PROMPT", "a cat"))
        vm.startGenerateForm(context)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TaskStatus.ERROR, vm.uiStateFlow.value.taskStatus.value)
        // uploads exists even when empty, so the size check below tests the count rather than a
        // null.
        assertNotNull(backend.uploads)
        assertEquals(0, backend.uploads.size)
    }

    // The generate call is refused with an empty error reply: the loading screen is told it failed.
    @Test
    fun anEmptyErrorReplyToTheGenerateCallEndsInTheErrorState() {
        // A 500 status with a zero-length body replaces the server's normal handler for this path.
        backend.route("POST", "/api/v4/image-ai") { AiBackendServer.Reply(500, "application/json", ByteArray(0)) }
        PhotoManager.instance.styleModel = StyleModel(id = "style-anime", name = "Anime", positivePrompt = "anime style")
        val vm = loadingViewModel()
        vm.updateFromIntent(Intent().putExtra("PROMPT", "a cat"))
        vm.startGenerateForm(context)
        // The error is reached asynchronously, so the test polls for it.
        waitFor { vm.uiStateFlow.value.taskStatus.value == TaskStatus.ERROR }
    }

    // The backend cannot be reached: the loading screen opens the result screen, which shows the generic error.
    @Test
    fun anUnreachableBackendLeadsToTheResultScreensErrorState() {
        // The server is stopped first so its base URL points at nothing; the property makes the
        // app use that URL.
        backend.stop()
        System.setProperty(AiBackendServer.URL_SETTING, backend.baseUrl)
        val photo = File(context.cacheDir, "picked.png")
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        PhotoManager.instance.styleModel = StyleModel(id = "style-anime", name = "Anime", positivePrompt = "anime style")
        val loading = Robolectric.buildActivity(INGenerateLoadingActivity::class.java,
            Intent().putExtra("PROMPT", "a cat").putExtra("PATH", photo.path)).setup().get()
        waitFor { loading.isFinishing }

        val next = shadowOf(loading).nextStartedActivity
        assertEquals(INGenerateResultActivity::class.java.name, next.component!!.className)
        // The default of 0 tells an absent extra apart from the -1 the loading screen sends for
        // this failure.
        assertEquals(-1, next.getIntExtra("key_error_code_generate", 0))
        val result = Robolectric.buildActivity(INGenerateResultActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = result.window.decorView.allTexts()
        assertTrue(shown.toString(), context.getString(ErrorStrings.GENERIC_ERROR) in shown)
    }

    /**
     * Collects the texts of shown TextViews depth first; hidden TextViews and all other leaf views
     * add nothing.
     */
    private fun View.allTexts(): List<String> = when {
        this is TextView && isShown -> listOf(text.toString())
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allTexts() }
        else -> emptyList()
    }
}
