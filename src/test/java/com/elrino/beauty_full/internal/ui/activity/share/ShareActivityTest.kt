package com.elrino.beauty_full.internal.ui.activity.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.ads.store.ImagePrefs
import app.ads.store.KoinStarter
import app.ai2.EditFeature
import app.editor.click.FeatureClickListener
import app.media.store.MediaStoreHelper
import config.AiGenerateService
import config.AppInfo
import config.AppInfoConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    init {
        host.forgetFileProviderRoots()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun resultIsSentOutByTheChosenTarget() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val appInfo = AppInfoConfig()
        val prefs = AppPrefs(context)
        KoinStarter.startKoin(context, listOf(module {
            single<AppInfo> { appInfo }
            single { prefs }
            single<FeatureClickListener> { NoNavigation }
            viewModel { ShareViewModel(appInfo, get(), MediaStoreHelper(context, appInfo), NoBanners, prefs) }
        }))
        val result = File(context.cacheDir, "result.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        ImagePrefs.originalImage = "/nowhere/origin.png"
        ImagePrefs.currentImage = result.path
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ShareActivity.launch(caller, result.path, 0)
        val activity = Robolectric.buildActivity(ShareActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(activity.mainLooper).idle()

        val targets = semantics(activity.window.decorView).filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("More Application")
        }
        targets.last().config[SemanticsActions.OnClick].action!!.invoke()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(result.length(), context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.size.toLong())
    }

    private fun semantics(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    private object NoNavigation : FeatureClickListener {
        override fun onEdit(activity: Activity) = Unit
        override fun onItemShare(activity: Activity, itemType: String) = Unit
        override fun onHome(activity: Activity) = Unit
        override fun onBackWithPath(activity: Activity, pathImage: String) = Unit
        override fun onNavigateBackWithPath(activity: Activity, pathImage: String) = Unit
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
        override fun setDownloadRewardFlags(high: Boolean, normal: Boolean) = Unit
    }
}
