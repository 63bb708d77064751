package com.elrino.beautify_template.internal.ui.activity

import adstate.AdStateStore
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
import kotlinx.coroutines.launch
import androidx.test.core.app.ApplicationProvider
import app.bridge.AppBridge
import app.di6.DIContainer
import app.settings.ApiSettings
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import module.api.CountProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import rewardconfig.RewardTemplateConfig
import sdk.ExtendedSdkInfo
import sdk.SdkInfo

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BeautifyTemplateViewModelTest {
    private val backend = AiBackendServer.start()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun pickedPhotoComesBackWithTheChosenBeautyStyle() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (runCatching { DIContainer.appContext }.isFailure) initContainer(context)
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
        val end = System.currentTimeMillis() + 10_000
        while (done == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        shadowOf(Looper.getMainLooper()).idle()
        screenCollects.cancel()
        assertEquals(true, done)
        val made = BitmapFactory.decodeFile(viewModel.uiState.value.imageAfterGen)
        assertEquals(8, made.width)
        assertNotEquals(Color.rgb(100, 100, 100), made.getPixel(4, 4))
    }

    private fun initContainer(context: Context) {
        val retries = object : CountProvider { override fun count() = 3 }
        val module = object : ExtendedSdkInfo, CountProvider by retries, AdStateStore by RewardTemplateConfig() {}
        val bridge = object : AppBridge {
            override fun clearSession() {}
            override fun showDialog(message: String?, activity: WeakReference<Activity>) {}
            override fun reportError(title: String?, message: String?, activity: WeakReference<Activity>, code: String, domain: String, file: String) {}
            override fun logEvent(event: String, prefix: String) {}
            override fun openLink(activity: WeakReference<Activity>, link: String, name: String?) {}
            override fun trackTiming(category: String, name: String, start: Long, state: Long, tag: String) {}
        }
        val settings = object : ApiSettings {
            override val keyPrefix = ""
            override val keySecret = ""
            override val region = ""
            override val expiresAt = 0L
            override val version = ""
            override val isEnabled = true
            override val timeoutMillis = 30_000L
            override val apiKey = ""
        }
        val sdk = object : SdkInfo {
            override val sdkVersion = "1"
            override fun getAppId() = "app"
            override fun getChannel() = "test"
            override fun getDeviceId() = "device"
            override fun getUserId() = "user"
        }
        DIContainer.init(context, module, bridge, settings, sdk)
    }
}
