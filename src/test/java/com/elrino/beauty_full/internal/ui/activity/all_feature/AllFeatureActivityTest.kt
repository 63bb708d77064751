package com.elrino.beauty_full.internal.ui.activity.all_feature

import admodel.AdInfo
import allfeature.viewmodel.AllFeatureViewModel
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.ads.store.AdDisplayManager
import app.ads.store.ImagePrefs
import app.ads.store.KoinStarter
import app.ai2.EditFeature
import app.media.store.MediaStoreHelper
import config.AiGenerateService
import config.AppInfo
import config.AppInfoConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
class AllFeatureActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun screenListsTheOfferedFeaturesAndOpensEachWithTheCurrentResult() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val appInfo = AppInfoConfig()
        val prefs = AppPrefs(context)
        val host = Host(setOf(EditFeature.OUT_FIT, EditFeature.AI_ENHANCE, EditFeature.AI_REMOVE))
        KoinStarter.startKoin(context, listOf(module {
            single<AppInfo> { appInfo }
            single { prefs }
            viewModel { AllFeatureViewModel(host, appInfo, get(), MediaStoreHelper(context, appInfo), AdDisplayManager(prefs, NoRewardAd), prefs, context) }
        }))
        ImagePrefs.originalImage = "/photos/origin.jpg"
        ImagePrefs.currentImage = "/photos/result.jpg"
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AllFeatureActivity.launch(caller, 0)
        val activity = Robolectric.buildActivity(AllFeatureActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        var features = emptyList<SemanticsNode>()
        val end = System.currentTimeMillis() + 10_000
        while (features.size != 3 && System.currentTimeMillis() < end) {
            shadowOf(activity.mainLooper).idle()
            Thread.sleep(20)
            features = semantics(activity.window.decorView).filter {
                it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text in labels }
            }
        }
        features.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }

        assertEquals(listOf("Outfit", "AI Enhance", "AI Remove"), features.map { it.config[SemanticsProperties.Text].first().text })
        assertEquals(listOf(EditFeature.OUT_FIT, EditFeature.AI_ENHANCE, EditFeature.AI_REMOVE).map { it to "/photos/result.jpg" }, host.opened)
    }

    private val labels = setOf("Outfit", "Beautify", "Makeup", "AI Enhance", "AI Expand", "Hairstyle", "AI Fitting", "AI Remove", "Restore")

    private fun semantics(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    private object NoRewardAd : pl.AiGenerateService {
        override fun getRewardAd(): AdInfo? = null
        override fun setRewardAd(ad: AdInfo?) = Unit
        override fun getRewardAdId() = ""
        override fun getRewardHighAdId() = ""
    }

    private class Host(private val offered: Set<EditFeature>) : AiGenerateService {
        val opened = mutableListOf<Pair<EditFeature, String>>()
        override fun getAllPriceAdUnit() = ""
        override fun getHighFloorAdUnit() = ""
        override fun allPriceBannerAdUnit() = ""
        override fun highFloorBannerAdUnit() = ""
        override fun backButtonRes() = app.core.AppTheme.DEFAULT_BACK_BUTTON
        override fun changeImageButtonRes() = app.core.AppTheme.DEFAULT_CHANGE_IMAGE_BUTTON
        override fun reportButtonRes() = app.core.AppTheme.DEFAULT_REPORT_BUTTON
        override fun isOutFitEnabled() = EditFeature.OUT_FIT in offered
        override fun isBeautifyEnabled() = EditFeature.BEAUTIFY in offered
        override fun isAiEnhanceEnabled() = EditFeature.AI_ENHANCE in offered
        override fun isAiExpandEnabled() = EditFeature.AI_EXPAND in offered
        override fun isAiRemoveEnabled() = EditFeature.AI_REMOVE in offered
        override fun isAiFittingEnabled() = EditFeature.AI_FITTING in offered
        override fun isHairstyleEnabled() = EditFeature.HAIRSTYLE in offered
        override fun isAlleDorEnabled() = EditFeature.AI_ART in offered
        override fun isMakeupEnabled() = EditFeature.MAKEUP in offered
        override fun isRestoreEnabled() = EditFeature.RESTORE in offered
        override fun startPrimaryFlow(context: Activity) = Unit
        override fun startDownload(activity: Activity, savedPath: String?) = Unit
        override fun openResultScreen(context: Activity) = Unit
        override fun shareResultImage(context: Activity, imagePath: String) = Unit
        override fun setDownloadRewardFlags(high: Boolean, normal: Boolean) = Unit
        override fun openFeatureScreen(context: Activity, item: EditFeature, imagePath: String) {
            opened += item to imagePath
        }
    }
}
