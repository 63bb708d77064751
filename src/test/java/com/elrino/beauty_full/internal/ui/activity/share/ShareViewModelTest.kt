package com.elrino.beauty_full.internal.ui.activity.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.ads.store.ImagePrefs
import app.ads.store.KoinStarter
import app.ai2.EditFeature
import app.media.store.MediaStoreHelper
import app.share.ShareTarget
import config.AiGenerateService
import config.AppInfo
import config.AppInfoConfig
import java.io.File
import java.lang.ref.WeakReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
class ShareViewModelTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun resultIsSentOutAsTheImageOfASendIntent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val appInfo = AppInfoConfig()
        val prefs = AppPrefs(context)
        KoinStarter.startKoin(context, listOf(module { single<AppInfo> { appInfo }; single { prefs } }))
        val result = File(context.cacheDir, "result.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        ImagePrefs.originalImage = "/nowhere/origin.png"
        ImagePrefs.currentImage = result.path
        val viewModel = ShareViewModel(appInfo, SavedStateHandle(), MediaStoreHelper(context, appInfo), NoBanners, prefs)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        viewModel.handleEvent(ShareEvent.ShareImage(WeakReference<Activity>(activity), ShareTarget.Default))

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(result.length(), context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.size.toLong())
    }

    private object NoBanners : AiGenerateService {
        override fun getAllPriceAdUnit() = ""
        override fun getHighFloorAdUnit() = ""
        override fun allPriceBannerAdUnit() = ""
        override fun highFloorBannerAdUnit() = ""
        override fun backButtonRes() = 0
        override fun changeImageButtonRes() = 0
        override fun reportButtonRes() = 0
        override fun isOutFitEnabled() = false
        override fun isBeautifyEnabled() = false
        override fun isAiEnhanceEnabled() = false
        override fun isAiExpandEnabled() = false
        override fun isAiRemoveEnabled() = false
        override fun isAiFittingEnabled() = false
        override fun isHairstyleEnabled() = false
        override fun isAlleDorEnabled() = false
        override fun isMakeupEnabled() = false
        override fun isRestoreEnabled() = false
        override fun startPrimaryFlow(context: Activity) = Unit
        override fun startDownload(activity: Activity, savedPath: String?) = Unit
        override fun openResultScreen(context: Activity) = Unit
        override fun shareResultImage(context: Activity, imagePath: String) = Unit
        override fun openFeatureScreen(context: Activity, item: EditFeature, imagePath: String) = Unit
    }
}
