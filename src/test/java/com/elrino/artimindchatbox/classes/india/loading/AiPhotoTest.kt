package com.elrino.artimindchatbox.classes.india.loading

import aibackend.AiBackendServer
import aibackend.ImageMath
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ai.network.NetworkUseCase
import app.editor.state.PhotoManager
import app.fashion.AlleDorRepository2
import com.elrino.artimindchatbox.data.NotificationRepositoryImpl
import com.elrino.artimindchatbox.data.database.AppDatabase
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** AI photo: a picked photo and a style go through the loading screen's view model to a generated image. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiPhotoTest {
    private val backend = AiBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = backend.stop()

    private fun loadingViewModel(): INGenerateLoadingViewModel {
        val db = AppDatabase.getDatabase(context)
        val repository = AlleDorRepository2(db.historyDao(), NotificationRepositoryImpl.getInstance(), db.styleDao(), db.promptDao(),
            NetworkUseCase.getInstance())
        return INGenerateLoadingViewModel(repository, NetworkUseCase.getInstance())
    }

    private fun awaitStatus(vm: INGenerateLoadingViewModel, vararg done: TaskStatus): TaskStatus? {
        val deadline = System.currentTimeMillis() + 20_000
        while (vm.uiStateFlow.value.taskStatus.value !in done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.uiStateFlow.value.taskStatus.value
    }

    @Test
    fun thePickedPhotoComesBackInTheStylesColours() {
        val photo = File(context.cacheDir, "picked.png")
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
            .compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        PhotoManager.instance.styleModel = StyleModel(id = "style-anime", name = "Anime", positivePrompt = "anime style")
        val vm = loadingViewModel()
        vm.updateFromIntent(Intent().putExtra("PROMPT", "a cat").putExtra("PATH", photo.path))

        vm.startGenerateForm(context)

        assertEquals(TaskStatus.COMPLETED, awaitStatus(vm, TaskStatus.COMPLETED, TaskStatus.ERROR, TaskStatus.NETWORK_ERROR))
        val uploaded = ImageIO.read(backend.upload(backend.uploads.last())!!.inputStream())
        val result = ImageIO.read(File(PhotoManager.instance.outputPath!!))
        assertEquals(uploaded.width to uploaded.height, result.width to result.height)
        assertEquals(0xC87828, uploaded.getRGB(7, 5) and 0xFFFFFF)
        val tint = ImageMath.tint("style-anime|a cat, anime style")
        assertEquals(ImageMath.stylePixel(uploaded.getRGB(7, 5), tint), result.getRGB(7, 5) and 0xFFFFFF)
    }

    @Test
    fun withoutAStyleNothingIsSent() {
        PhotoManager.instance.styleModel = null
        val vm = loadingViewModel()
        vm.updateFromIntent(Intent().putExtra("PROMPT", "a cat"))
        vm.startGenerateForm(context)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TaskStatus.ERROR, vm.uiStateFlow.value.taskStatus.value)
        assertNotNull(backend.uploads)
        assertEquals(0, backend.uploads.size)
    }
}
