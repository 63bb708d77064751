/*
 * Tests the enhance preview view model directly, with an in-test ImageStorage. Its save returns
 * null, its directory is the app's files dir and its delete does nothing. The tests cover loading
 * a picked photo into the crop state and saving the crop, switching the ratio, and keeping the
 * crop rect. They also cover enhancing the saved crop through a local AI backend that is started
 * and stopped within that test.
 */
package com.elrino.artimindchatbox.classes.main.enhance.preview

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.editor.state.PhotoManager
import aibackend.AiBackendServer
import app.fashion.ImageStorage
import aspectratio.AspectRatio
import com.main.dalritro.model.RatioEnum
import croprequest.CropRequest
import host.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhancePreviewViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each call builds a fresh view model over its own storage object, so the tests share no view
     * model state.
     */
    private fun newViewModel() = EnhancePreviewViewModel(object : ImageStorage {
        override suspend fun saveImage(imagePath: String, isOverwrite: Boolean): Uri? = null
        override fun getImageDirectory(): File = app.filesDir
        override fun deleteImage(filename: String) = Unit
    })

    @Test
    fun pickedPhotoReachesTheCropAndTheCropIsSavedForEnhance() {
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val file = File(app.cacheDir, "picked.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val viewModel = newViewModel()

        viewModel.setCropRequest(
            CropRequest.Custom(Uri.fromFile(file), Uri.fromFile(File(app.cacheDir, "out.png")), 102, arrayListOf(AspectRatio.ASPECT_FREE)),
            app
        )
        // setCropRequest loads the photo in the background, so the test waits for resizedBitmap to
        // appear in uiState.
        waitFor { viewModel.uiState.value.resizedBitmap != null }
        val shown = viewModel.uiState.value.resizedBitmap!!.bitmap!!
        // The 40 pixel wide photo is shown at its own width, not scaled.
        assertEquals(40, shown.width)
        assertEquals(Color.RED, shown.getPixel(20, 15))

        // A 30 by 30 piece from the top-left corner serves as the user's crop.
        val cropped = Bitmap.createBitmap(shown, 0, 0, 30, 30)
        var saved = false
        viewModel.saveImagePathAfterCrop(app, cropped) { saved = true }
        waitFor { saved }
        val path = viewModel.uiState.value.imageCropPath!!
        // The crop path saved in uiState matches the one held by the PhotoManager singleton.
        assertEquals(path, PhotoManager.instance.resultPath)
        assertEquals(30, File(path).inputStream().use { BitmapFactory.decodeStream(it) }.width)
    }

    @Test
    fun choosingAnotherRatioGivesANewStateWithOnlyThatRatioSelected() {
        val viewModel = newViewModel()
        val before = viewModel.uiState.value

        // Index 3 of the ratio options is 9:16, while the initial state has 1:1 selected.
        viewModel.selectRatio(before.ratioOptions[3])

        val after = viewModel.uiState.value
        // Selecting a ratio produces a new, unequal state object rather than changing the old one,
        // so before keeps 1:1.
        assertNotEquals(before, after)
        assertEquals(RatioEnum.RATIO_9_16, after.getSelectedRatio().ratio)
        assertEquals(RatioEnum.RATIO_1_1, before.getSelectedRatio().ratio)
    }

    @Test
    fun theCropRectIsKeptInTheState() {
        val viewModel = newViewModel()

        viewModel.updateCropRect(RectF(5f, 0f, 35f, 30f))

        assertEquals(RectF(5f, 0f, 35f, 30f), viewModel.uiState.value.cropFragmentViewState?.cropRect)
    }

    @Test
    fun cropIsEnhancedWhileTheAdShows() {
        val backend = AiBackendServer.start()
        try {
            val crop = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            val viewModel = newViewModel()

            // requestApiEnhanceImage is passed as the after-save callback, so enhancing starts
            // once the crop file is written.
            viewModel.saveImagePathAfterCrop(app, crop, viewModel::requestApiEnhanceImage)
            // The work is done when the crop is ready and no enhance request is running.
            waitFor { viewModel.isCropReady && !viewModel.isEnhancing }

            val enhanced = BitmapFactory.decodeFile(viewModel.savedImagePath!!)
            // 16 pixels wide in, 32 out.
            assertEquals(32, enhanced.width)
        } finally {
            // Placed in finally so the server stops even when an assertion fails.
            backend.stop()
        }
    }
}
