package com.elrino.beauty_full.common.clothes.ui.editclothes

import aibackend.AiBackendServer
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ads.store.KoinStarter
import app.core.ViewIds
import app.ui.ClothesAdsConfig
import app.ui.ClothesConfigModel
import config.AppInfo
import config.AppInfoConfig
import feature.clothes.ClothesModule
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VslEditClothesActivityTest {
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun pickedPhotoComesBackWearingTheChosenStyle() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        KoinStarter.startKoin(app, listOf(module {
            single<AppInfo> { AppInfoConfig() }
            single { AppPrefs(app) }
            single<service.AiGenerateService> { StyleBanners }
        }))
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        val photo = File(app.cacheDir, "person.png").apply {
            outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(90, 90, 90)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        ClothesModule.initialize(app, ClothesConfigModel(ClothesAdsConfig("first", "first_retry", "second", "second_retry")))
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        ClothesModule.openClothesEditor(caller, photo.path, ui.Category.OUTFIT)
        val editor = Robolectric.buildActivity(VslEditClothesActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val styles = editor.findViewById<RecyclerView>(ViewIds.rvStylesItems)
        waitFor { styles.adapter!!.itemCount > 0 && styles.findViewHolderForAdapterPosition(0) != null }
        styles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val viewModel = androidx.lifecycle.ViewModelProvider(editor, clothes.di.EditClothesViewModelFactory.initializer)[EditClothesViewModel::class.java]
        waitFor { viewModel.resultFlow.value.status is ArtUiState.Ready }

        val dressed = BitmapFactory.decodeFile(viewModel.resultFlow.value.resultImagePath)
        assertEquals(Color.rgb(90, 90, 90), dressed.getPixel(10, 2))
        assertNotEquals(Color.rgb(90, 90, 90), dressed.getPixel(10, 16))
    }

    private object StyleBanners : service.AiGenerateService {
        override fun styleBannerId() = "style_banner"
        override fun styleBannerHighId() = "style_banner_high"
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
