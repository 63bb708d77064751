/*
 * Checks that the generating view model sends a picked photo to the backend and gets back a file
 * widened by the side scales. A 40×20 blue PNG is written to the cache. The view model is built
 * through its own initializer with empty creation extras. generatePhoto then runs with one
 * callback that records the result file and another that records a failure.
 */
package com.elrino.artimindchatbox.classes.main.synevan.ui.generating

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import aibackend.AiBackendServer
import host.waitFor
import java.io.File
import model.ScaleValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SyneVanGeneratingViewModelTest {
    private lateinit var backend: AiBackendServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun startBackend() {
        backend = AiBackendServer.start()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun expandedPhotoComesBackWiderByTheSideScales() {
        val photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val file = File(context.cacheDir, "photo.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val viewModel = SyneVanGeneratingViewModel.viewModelInitializer.create(SyneVanGeneratingViewModel::class.java, CreationExtras.Empty)
        var result: File? = null
        var failed = false

        // Each side scale is a fraction of the width: 0.25 × 40 = 10 px on the left and 10 px on
        // the right, so 40 becomes 60 while the height stays 20.
        viewModel.generatePhoto(context, file.path, ScaleValue(left = 0.25f, right = 0.25f), "sea", { result = it }, { failed = true })
        // Ends on either callback, so a failure stops the wait at once; result!! below then throws
        // instead of decoding.
        waitFor { result != null || failed }

        val expanded = result!!.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(60, expanded.width)
        assertEquals(20, expanded.height)
        // x = 2 lies in the 10 px band added on the left, so the backend's fill there is expected
        // to match the photo's blue.
        assertEquals(Color.BLUE, expanded.getPixel(2, 10))
    }
}
