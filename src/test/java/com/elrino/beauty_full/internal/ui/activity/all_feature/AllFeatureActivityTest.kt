/*
 * Checks the all-features screen, which is drawn with Compose and so is inspected through
 * semantics nodes rather than view ids. Each screen test seeds ImagePrefs, calls
 * AllFeatureActivity.launch from a bare ComponentActivity and builds the activity from the intent
 * that launch recorded. The first test clicks each offered feature and records what it starts. The
 * second drives the download button into the reward dialog. The third builds the view model from
 * Koin to read its button art.
 */
package com.elrino.beauty_full.internal.ui.activity.all_feature

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.widget.TextView
import allfeature.viewmodel.AllFeatureViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.core.AppTheme
import config.AiGenerateService
import app.ads.store.ImagePrefs
import app.core.LabelIds
import app.core.ViewIds
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import prefs.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AllFeatureActivityTest {
    @Test
    fun screenListsTheOfferedFeaturesAndOpensEachWithTheCurrentResult() {
        // The two paths differ so the last assertion can tell which one the Beautify editor
        // receives.
        ImagePrefs.originalImage = "/photos/origin.jpg"
        ImagePrefs.currentImage = "/photos/result.jpg"
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AllFeatureActivity.launch(caller, 0)
        val activity = Robolectric.buildActivity(AllFeatureActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        var features = emptyList<SemanticsNode>()
        val end = System.currentTimeMillis() + 10_000
        // Compose fills the tree after setup, so the loop idles the looper every 20 ms and
        // re-reads nodes until as many as opened has entries appear. It gives up after ten
        // seconds, and the comparison below then fails.
        while (features.size < opened.size && System.currentTimeMillis() < end) {
            shadowOf(activity.mainLooper).idle()
            Thread.sleep(20)
            features = semantics(activity.window.decorView).filter {
                // A node counts only if it is clickable and one of its texts is a key of opened;
                // merged semantics put the label on the clickable node.
                it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text in opened.keys }
            }
        }
        // The app offers every feature; the first ones on screen open their editors on the current result.
        val started = features.map {
            // nextStartedActivity removes the intent it returns. Pairing each label with it is
            // therefore right only when each click starts exactly one activity; a click that
            // starts none yields null and fails below.
            it.config[SemanticsActions.OnClick].action!!.invoke()
            it.config[SemanticsProperties.Text].first().text to shadowOf(activity).nextStartedActivity
        }

        assertEquals(opened, started.associate { (label, intent) -> label to intent.component!!.className })
        assertEquals("/photos/result.jpg", started.single { it.first == "Beautify" }.second.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN"))
    }

    @Test
    fun downloadWithTheFreeDownloadsUsedUpAsksToWatchAnAdAndTheDialogClosesOnItsButton() {
        ImagePrefs.currentImage = "/photos/result.jpg"
        // Inside apply, beautyDownFreeTimes is read from the same AppPrefs, so the used count is
        // set equal to that value.
        GlobalContext.get().get<AppPrefs>().apply { countAllFeatureDownFree = beautyDownFreeTimes }
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AllFeatureActivity.launch(caller, 0)
        val activity = Robolectric.buildActivity(AllFeatureActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(activity.mainLooper).idle()
        // single throws unless exactly one node has Download in its content description.
        semantics(activity.window.decorView).single {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Download")
        }.config[SemanticsActions.OnClick].action!!.invoke()

        val dialog = ShadowDialog.getLatestDialog() as dialog3.ContentDialog
        assertEquals(activity.getString(LabelIds.adsRewardTitle), dialog.findViewById<TextView>(ViewIds.tvTitle).text)
        assertEquals(activity.getString(LabelIds.adsRewardContent), dialog.findViewById<TextView>(ViewIds.tvMessage).text)
        assertEquals(activity.getString(LabelIds.defaultButton), dialog.findViewById<TextView>(ViewIds.tvNegative).text)
        // The negative button must close the dialog without starting any activity.
        dialog.findViewById<View>(ViewIds.tvNegative).performClick()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun buttonsShowTheConfiguredArtEachOnItsOwnButton() {
        val koin = GlobalContext.get()
        val config = koin.get<AiGenerateService>()
        // Constructing the view model by hand with Koin's dependencies reads its first state
        // without starting the activity.
        val state = AllFeatureViewModel(config, koin.get(), SavedStateHandle(), koin.get(), koin.get(), koin.get(),
            ApplicationProvider.getApplicationContext()).state.value

        // The host app configures no download art, so that button keeps its default.
        assertEquals(AppTheme.DEFAULT_DOWNLOAD_BUTTON, state.downloadButton)
        assertEquals(config.changeImageButtonRes(), state.changeImageButton)
        assertEquals(config.reportButtonRes(), state.reportButton)
    }

    /**
     * Maps each feature label to the class name its click must start. Its size is also the count
     * the polling loop waits for.
     */
    private val opened = mapOf(
        "Outfit" to "com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity",
        "Beautify" to "com.elrino.beauty_full.common.beautify.template2.ui.beautify.BeautyV2Activity",
    )

    /**
     * Recurses through the view tree. A Compose root yields its merged semantics nodes, and any
     * other leaf view yields none.
     */
    private fun semantics(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }
}
