/*
 * Runs the restore feature from its entry call through backend processing, sharing and apply. The
 * test writes an 8 by 8 grey PNG with one white pixel and opens RestoreActivity through
 * openFeatureScreen. It takes RestoreViewModel from the DI factory for that screen and clicks
 * Generate. After waiting for both bitmaps it checks the output, then calls the private
 * exportResult by reflection twice and cycles the lifecycle to see the toast. The steps share one
 * screen and view model, so they must run in this order.
 */
package com.elrino.restore.internal.ui.activity

import aibackend.AiBackendServer
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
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
import androidx.test.core.app.ApplicationProvider
import app.ads.store.ImagePrefs
import app.ai2.EditFeature
import app.restore.RestoreViewModel
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import config.AiGenerateService
import di.DiContainer
import host.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import res.R

@RunWith(RobolectricTestRunner::class)
class RestoreActivityTest {
    /**
     * Started per test instance and stopped in tearDown.
     */
    private val backend = AiBackendServer.start()
    /**
     * The JVM temp directory is saved at construction so tearDown can restore it after the test
     * redirects it.
     */
    private val tmpdir = System.getProperty("java.io.tmpdir")

    @After
    fun tearDown() {
        backend.stop()
        // Restoring it stops later tests in the same JVM from writing temporary files into this
        // app's cache.
        System.setProperty("java.io.tmpdir", tmpdir)
    }

    @Test
    fun restoreFromTheFeatureListCleansThePhotoOnTheBackendReportSharesItAndApplyHandsItOn() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // As Android sets it when it starts the app: temporary files go to the app's cache.
        System.setProperty("java.io.tmpdir", app.cacheDir.path)
        // A grey photo with one white speck.
        val photo = File(app.cacheDir, "old.png").apply {
            // Pixel (3, 3) is the only white one, so after restoring it must match the grey corner
            // at (0, 0).
            val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY); setPixel(3, 3, Color.WHITE) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The all-features screen's restore entry.
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        GlobalContext.get().get<AiGenerateService>().openFeatureScreen(caller, EditFeature.RESTORE, photo.path)
        val opened = shadowOf(caller).nextStartedActivity
        assertEquals(RestoreActivity::class.java.name, opened.component!!.className)
        val controller = Robolectric.buildActivity(RestoreActivity::class.java, opened).setup()
        val screen = controller.get()
        val viewModel = DiContainer.viewModelFactory.createViewModel(screen, RestoreViewModel::class.java)

        // The Generate button is found by its resource label, so the match follows the string
        // resource.
        node(screen) { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == screen.getString(R.string.restore_generate) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Both bitmaps must be set before the ui state's resultPath is read.
        waitFor { viewModel.resultBitmap.value != null && viewModel.originBitmap.value != null }
        // The backend's restore of the uploaded photo: the speck is gone.
        val restored = BitmapFactory.decodeFile(viewModel.uiState.value.resultPath)
        // Width 8 shows the result keeps the input's size.
        assertEquals(8, restored.width)
        assertEquals(restored.getPixel(0, 0), restored.getPixel(3, 3))

        // The compare view's report badge (drawn on its canvas, with no semantics node) calls the activity's
        // exportResult: it shares the restored photo under the app's name.
        val report = RestoreActivity::class.java.getDeclaredMethod("exportResult").apply { isAccessible = true }
        // exportResult takes no arguments; invoking it on the built screen runs it on that
        // instance.
        report.invoke(screen)
        val chooser = shadowOf(screen).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The subject is the configured app name followed by " - Restore".
        assertEquals("${DiContainer.commonConfig.appName} - Restore", send.getStringExtra(Intent.EXTRA_SUBJECT))
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${app.packageName}.provider", shared.authority)
        assertEquals(File(viewModel.uiState.value.resultPath).name, shared.lastPathSegment)
        // Reported once: no second share, and back on the screen the thanks show once.
        report.invoke(screen)
        // The second call must start nothing, so only one share is recorded.
        assertNull(shadowOf(screen).nextStartedActivity)
        // Pausing, stopping and starting again brings the screen back, after which the toast below
        // must be the latest one.
        controller.pause().stop().start()
        assertEquals(screen.getString(R.string.msg_restore_error), ShadowToast.getTextOfLatestToast())

        // Apply (the top bar's end icon) keeps the restored photo as the current one and goes on to the feature list.
        node(screen) { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Back To Home") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The apply step stores the restored file's path as the current image.
        assertEquals(viewModel.uiState.value.resultPath, ImagePrefs.currentImage)
        assertEquals(AllFeatureActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    /**
     * Keeps idling the main looper until the merged semantics of the Compose root hold a node
     * accepted by match, then returns it. The cast fails if the window has no Compose root.
     */
    private fun node(screen: RestoreActivity, match: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        waitFor { shadowOf(screen.mainLooper).idle(); found = (composeView(screen.window.decorView) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true).firstOrNull(match); found != null }
        return found!!
    }

    /**
     * Depth-first search that returns the first ViewRootForTest under view, or null if there is
     * none.
     */
    private fun composeView(view: View): View? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeView(view.getChildAt(it)) }
        else -> null
    }
}
