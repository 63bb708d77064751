/*
 * Drives RemoveObjectViewModel directly, without a screen, against an AiBackendServer started and
 * stopped around each test. A file holding one red square is sent for detection, and the detected
 * object is then passed back as the region to remove. The test checks that the returned image is
 * grey where the square was.
 */
package com.elrino.artimindchatbox.classes.main.remove_obj.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import aibackend.AiBackendServer
import host.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectViewModelTest {
    private lateinit var backend: AiBackendServer
    /**
     * The application context supplies the cache directory for the photo and is passed to the
     * removal request.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun startBackend() {
        backend = AiBackendServer.start()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun detectedObjectIsSentAsMaskAndComesBackRemoved() {
        // A 64×64 grey photo with a red 20×20 square at x and y 20–39.
        val photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.GRAY)
            for (x in 20 until 40) for (y in 20 until 40) setPixel(x, y, Color.RED)
        }
        val file = File(context.cacheDir, "photo.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Created from the factory with empty extras, so no activity or ViewModelStore is
        // involved.
        val viewModel = RemoveObjectViewModel.factory.create(RemoveObjectViewModel::class.java, CreationExtras.Empty)

        viewModel.requestDetectObject(file.path)
        waitFor { viewModel.detectStatus.value == "DETECT_OBJECT_SUCCESS" }
        assertEquals(1, viewModel.selectedObjects.size)
        // The detected box's left edge is 20, the first column of the red square.
        assertEquals(20f, viewModel.selectedObjects[0].left)

        // The selected objects from detection are what the removal request receives.
        viewModel.requestRemoveObject(file.path, photo, context, viewModel.selectedObjects)
        waitFor { viewModel.removeStatus.value == "REMOVE_OBJECT_SUCCESS" }
        val result = viewModel.selectedFile!!.inputStream().use { BitmapFactory.decodeStream(it) }
        // Grey at (30, 30), the square's centre, shows it was removed; grey at (5, 5) shows the
        // background outside it was kept.
        assertEquals(Color.GRAY, result.getPixel(30, 30))
        assertEquals(Color.GRAY, result.getPixel(5, 5))
    }
}
