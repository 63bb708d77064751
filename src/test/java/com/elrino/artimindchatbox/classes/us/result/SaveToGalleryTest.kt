/*
 * Tests two paths of the US result view model. In the first, saveToGallery gets a file holding
 * text, not an image. An output stream for the MediaStore images URI is registered on the shadow
 * content resolver, and each callback result is collected. The wait ends only once a result
 * arrived and viewModelScope has no child jobs left, so a late second report would still show up
 * in the list. In the second, a backend route records each prompt it receives and answers with a
 * small image made from the prompt. generateFirstItem then runs for a style set on PhotoManager.
 */
package com.elrino.artimindchatbox.classes.us.result

import aibackend.AiBackendServer
import aibackend.ImageMath
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.ai.network.NetworkUseCase
import app.editor.state.PhotoManager
import app.fashion.AlleDorRepository2
import app.resources2.DrawableIds
import com.elrino.artimindchatbox.data.NotificationRepositoryImpl
import com.elrino.artimindchatbox.data.database.AppDatabase
import com.elrino.artimindchatbox.utils.AppPreferences
import com.main.dalritro.model.StyleModel
import host.waitFor
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Save on the US result screen: the result goes into the gallery, or the caller hears of one failure. Another result
 * for the style is asked for with the style's prompt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveToGalleryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aResultThatCannotBeDecodedIsReportedOnceAsNotSaved() {
        val result = File(context.cacheDir, "result.png").apply { writeText("not an image") }
        val db = AppDatabase.getDatabase(context)
        val vm = GenerateResultViewModel(AlleDorRepository2(db.historyDao(), NotificationRepositoryImpl.getInstance(), db.styleDao(),
            db.promptDao(), NetworkUseCase.getInstance()), NetworkUseCase.getInstance())
        // Writing to this URI goes into an in-memory stream, so a save attempt does not fail for
        // want of a target.
        shadowOf(context.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), ByteArrayOutputStream())
        val results = CopyOnWriteArrayList<Boolean>()

        // Only the success flag of each report is kept; the callback's second argument is ignored.
        vm.saveToGallery(context, result.path, 1024, false, { ok, _ -> results.add(ok) }, DrawableIds.watermark, false)
        waitFor { results.isNotEmpty() && vm.viewModelScope.coroutineContext.job.children.none() }

        // Exactly one report, and it is false: both a missing report and a duplicate one fail
        // here.
        assertEquals(listOf(false), results)
    }

    @Test
    fun anotherResultForTheStyleSendsItsPromptOnce() {
        val backend = AiBackendServer.start()
        try {
            val prompts = CopyOnWriteArrayList<String?>()
            backend.route("POST", "/api/v4/image-ai") { call ->
                prompts.add(call.text("prompt"))
                // Answers every call with the same 8×8 image, so only the recorded prompts vary.
                backend.png(ImageMath.fromPrompt("result", "style-anime", 8, 8))
            }
            AppPreferences.getInstance().setServiceApiKey("key-from-remote-config")
            val photo = File(context.cacheDir, "picked.png").apply {
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            PhotoManager.instance.styleModel = StyleModel(id = "style-anime", name = "Anime", positivePrompt = "anime style")
            val vm = viewModel()
            vm.showResult(photo.path)

            vm.generateFirstItem(context)
            // Prompts are read only after the status reaches 1, which comes after the backend has
            // answered.
            waitFor { vm.secondaryStateFlow.value.status == 1 }

            // The photo flow has no prompt of its own: the style's prompt goes after an empty one, as on the loading screen.
            assertEquals(listOf(", anime style"), prompts)
        } finally {
            backend.stop()
            // PhotoManager.instance is shared across tests, so the style is cleared even when the
            // test fails.
            PhotoManager.instance.styleModel = null
        }
    }

    /**
     * Builds a fresh view model on the process-wide database, the same way the first test builds
     * one inline.
     */
    private fun viewModel(): GenerateResultViewModel {
        val db = AppDatabase.getDatabase(context)
        return GenerateResultViewModel(AlleDorRepository2(db.historyDao(), NotificationRepositoryImpl.getInstance(), db.styleDao(),
            db.promptDao(), NetworkUseCase.getInstance()), NetworkUseCase.getInstance())
    }
}
