package com.elrino.beautify_template.internal.ui.activity

import aibackend.AiBackendServer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import host.waitFor
import kotlinx.coroutines.launch
import androidx.test.core.app.ApplicationProvider
import app.di6.DIContainer
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BeautifyTemplateViewModelTest {
    private val backend = AiBackendServer.start()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun pickedPhotoComesBackWithTheChosenBeautyStyle() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val face = File(context.cacheDir, "face.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 100, 100)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val screen = Intent(context, ComponentActivity::class.java).putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", face.path)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, screen).setup().get()
        val viewModel = DIContainer.viewModelFactory.create(activity, BeautifyTemplateViewModel::class.java)
        val glam = runBlocking { DIContainer.apiClient.getDataStyleFromRemote().first() }.first { it.styleName == "Glam" }

        val screenCollects = activity.lifecycleScope.launch { viewModel.uiState.collect {} }
        var done: Boolean? = null
        viewModel.generateBeautifyTemplateImage(glam, WeakReference<Activity>(activity)) { done = it }
        waitFor { done != null }

        shadowOf(Looper.getMainLooper()).idle()
        screenCollects.cancel()
        assertEquals(true, done)
        val made = BitmapFactory.decodeFile(viewModel.uiState.value.imageAfterGen)
        assertEquals(8, made.width)
        assertNotEquals(Color.rgb(100, 100, 100), made.getPixel(4, 4))
    }
}
