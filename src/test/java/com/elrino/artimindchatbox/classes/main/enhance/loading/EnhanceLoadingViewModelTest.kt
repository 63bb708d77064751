/*
 * Drives the enhance loading view model against a local AI backend server that is started before
 * each test and stopped after it. The first test writes a picked PNG and passes its path in intent
 * extras. It then runs enhanceImage and collects the results flow to get the enhanced file's path.
 * Both paths then go to the result view model, which saves the image and marks a download. The
 * second test checks that a result produced before anyone collects is still delivered.
 */
package com.elrino.artimindchatbox.classes.main.enhance.loading

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import aibackend.AiBackendServer
import app.fashion.LocalFileRepository
import com.elrino.artimindchatbox.classes.main.enhance.result.ResultEnhanceViewModel
import host.waitFor
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceLoadingViewModelTest {
    private lateinit var backend: AiBackendServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun startBackend() {
        // A fresh server is started for each test and stopped in stopBackend, so no server
        // outlives its test.
        backend = AiBackendServer.start()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun pickedPhotoIsEnhancedShownAsResultAndSaved() {
        val photo = Bitmap.createBitmap(12, 10, Bitmap.Config.ARGB_8888).apply {
            // A flat grey field with one lighter pixel in the corner, so the picture is not a
            // single colour.
            eraseColor(Color.rgb(100, 100, 100))
            setPixel(0, 0, Color.rgb(150, 150, 150))
        }
        val picked = File(context.cacheDir, "picked.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val loading = EnhanceLoadingViewModel(LocalFileRepository(context))
        var resultPath: String? = null
        var done = false
        // Collection starts before enhanceImage, so the emitted path is caught; done is the flag
        // that waitFor watches.
        loading.viewModelScope.launch { loading.results.collect { resultPath = it; done = true } }

        loading.readExtras(Intent().putExtras(bundleOf("enhance_original_path" to picked.path, "enhance_result_ratio" to "1:1")))
        loading.enhanceImage()
        waitFor { done }

        val enhanced = BitmapFactory.decodeFile(resultPath!!)
        // The 12 pixel wide input comes back 24 wide, twice its size. Reading (23, 19) also needs
        // the height to have reached at least 20.
        assertEquals(24, enhanced.width)
        assertEquals(Color.BLACK, enhanced.getPixel(23, 19))

        val result = ResultEnhanceViewModel(LocalFileRepository(context), SavedStateHandle())
        // Passes loading.originalPath rather than picked.path, so the result screen gets the path
        // that the loading view model kept.
        result.readIntentExtras(Intent().putExtras(bundleOf("enhance_original_path" to loading.originalPath, "enhance_result_path" to resultPath)))
        // saveEnhanceImageToLocal is a suspend call, so runBlocking waits for the save before the
        // assertions run.
        val saved = runBlocking { result.saveEnhanceImageToLocal(false) }
        result.markDownloadPhoto()
        assertNotNull(saved)
        assertTrue(result.wasDownloadRequested)
    }

    // Started without a path, the result (null) comes before the loading screen collects; it still reaches it.
    @Test
    fun aResultEmittedBeforeTheScreenCollectsStillReachesIt() {
        val loading = EnhanceLoadingViewModel(LocalFileRepository(context))
        loading.readExtras(Intent())
        loading.enhanceImage()
        // Gives enhanceImage time to finish and emit its null result before collection starts
        // below.
        Thread.sleep(500)

        var done = false
        loading.viewModelScope.launch { loading.results.collect { done = true } }
        waitFor(5_000) { done }
    }
}
