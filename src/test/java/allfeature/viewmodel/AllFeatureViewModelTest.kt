package allfeature.viewmodel

import admodel.AdInfo
import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.ads.store.AdDisplayManager
import app.ads.store.ImagePrefs
import app.ads.store.KoinStarter
import app.ai2.EditFeature
import app.media.store.MediaStoreHelper
import config.AiGenerateService
import config.AppInfoConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
class AllFeatureViewModelTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun screenListsTheOfferedFeaturesAndOpensEachWithTheCurrentResult() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = AppPrefs(context)
        KoinStarter.startKoin(context, listOf(module { single { prefs } }))
        ImagePrefs.originalImage = "/photos/origin.jpg"
        ImagePrefs.currentImage = "/photos/result.jpg"
        val host = Host(setOf(EditFeature.OUT_FIT, EditFeature.AI_ENHANCE, EditFeature.AI_REMOVE))
        val ads = AdDisplayManager(prefs, NoRewardAd)
        val viewModel = AllFeatureViewModel(host, AppInfoConfig(), SavedStateHandle(), MediaStoreHelper(context, AppInfoConfig()), ads, prefs, context)

        val listed = runBlocking { withTimeout(5000) { viewModel.state.first { it.featureItems.size == 3 } } }.featureItems
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        listed.forEach { viewModel.openFeature(activity, it.categoryBeauty) }

        assertEquals(listOf(EditFeature.OUT_FIT, EditFeature.AI_ENHANCE, EditFeature.AI_REMOVE), listed.map { it.categoryBeauty })
        assertEquals(listed.map { it.categoryBeauty to "/photos/result.jpg" }, host.opened)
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
        override fun backButtonRes() = 0
        override fun changeImageButtonRes() = 0
        override fun reportButtonRes() = 0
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
        override fun openFeatureScreen(context: Activity, item: EditFeature, imagePath: String) {
            opened += item to imagePath
        }
    }
}
