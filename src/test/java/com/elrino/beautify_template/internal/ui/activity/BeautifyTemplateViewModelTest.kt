/*
 * Robolectric tests of beauty-template generation against a local AiBackendServer. Each test
 * instance starts its own server, and the @After method stops it. The first test builds
 * BeautifyTemplateViewModel straight on a ComponentActivity whose intent carries the photo path.
 * It takes the "Glam" style from the remote style flow, runs generation and checks the output
 * file. The second opens the screen through the beauty module's router with the makeup feature and
 * drives its Compose UI through clickable, which polls the semantics tree collected by semantics.
 * It then checks the compare bitmaps and that apply hands the result path to AllFeatureActivity
 * through ImagePrefs.
 */
package com.elrino.beautify_template.internal.ui.activity

import aibackend.AiBackendServer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.ads.store.ImagePrefs
import app.ai2.EditFeature
import app.core.VslBeautyModule
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import host.nextStarted
import androidx.lifecycle.lifecycleScope
import host.waitFor
import kotlinx.coroutines.launch
import androidx.test.core.app.ApplicationProvider
import app.di6.DIContainer
import java.io.File
import java.time.Duration
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BeautifyTemplateViewModelTest {
    /**
     * JUnit makes a new instance for every test, so every test gets a fresh server.
     */
    private val backend = AiBackendServer.start()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun pickedPhotoComesBackWithTheChosenBeautyStyle() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The 8x8 PNG is filled with one grey, so any changed pixel, such as (4, 4), shows the
        // style was applied.
        val face = File(context.cacheDir, "face.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 100, 100)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The photo path travels as an intent extra under this key, as a caller would pass it.
        val screen = Intent(context, ComponentActivity::class.java).putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", face.path)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, screen).setup().get()
        val viewModel = DIContainer.viewModelFactory.create(activity, BeautifyTemplateViewModel::class.java)
        // The outer first() takes the flow's first emission. The inner first throws
        // NoSuchElementException if no style is named "Glam".
        val glam = runBlocking { DIContainer.apiClient.getDataStyleFromRemote().first() }.first { it.styleName == "Glam" }

        // A collector stays on uiState while generation runs and is cancelled only after the
        // result arrives.
        val screenCollects = activity.lifecycleScope.launch { viewModel.uiState.collect {} }
        // A nullable flag lets waitFor tell "not called yet" (null) apart from a false outcome.
        var done: Boolean? = null
        viewModel.generateBeautifyTemplateImage(glam, WeakReference<Activity>(activity)) { done = it }
        waitFor { done != null }

        // Runs tasks still queued on the main looper, so state updates posted there land before
        // the value is read.
        shadowOf(Looper.getMainLooper()).idle()
        screenCollects.cancel()
        assertEquals(true, done)
        val made = BitmapFactory.decodeFile(viewModel.uiState.value.imageAfterGen)
        // The output keeps the input's width of 8.
        assertEquals(8, made.width)
        assertNotEquals(Color.rgb(100, 100, 100), made.getPixel(4, 4))
    }

    @Test
    fun makeupFromTheRouterAppliesAStyleAndHandsTheResultToTheFeatures() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val face = File(context.cacheDir, "makeup.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 100, 100)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The router gets the picked photo path and EditFeature.MAKEUP. The test catches the
        // intent it starts instead of letting it run.
        VslBeautyModule.getBeautyRepository().openFeatureWithFlag(caller, face.path, EditFeature.MAKEUP, false)
        // nextStarted returns the next intent started from caller. The double bang fails the test
        // if the router started nothing.
        val opened = nextStarted(caller)!!
        assertEquals(BeautifyTemplateActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(BeautifyTemplateActivity::class.java, opened).setup().get()
        val viewModel = DIContainer.viewModelFactory.create(activity, BeautifyTemplateViewModel::class.java)

        // Taps the first clickable Compose node with a text exactly equal to "Glam".
        clickable(activity) { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Glam" } }
        // The compare view gets the made image beside the picked one.
        waitFor { viewModel.resultBitmap.value != null && viewModel.originalBitmap.value != null }
        // The result bitmap's centre pixel must differ from the input grey, while the original
        // keeps it.
        assertNotEquals(Color.rgb(100, 100, 100), viewModel.resultBitmap.value!!.getPixel(4, 4))
        assertEquals(Color.rgb(100, 100, 100), viewModel.originalBitmap.value!!.getPixel(4, 4))

        // The apply control is found by a content description containing "apply button".
        clickable(activity) { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("apply button") }
        assertEquals(AllFeatureActivity::class.java.name, nextStarted(activity)!!.component!!.className)
        // The path stored in ImagePrefs is the generated image's path, which the feature list
        // reads.
        assertEquals(viewModel.uiState.value.imageAfterGen, ImagePrefs.currentImage)
        assertTrue(activity.isFinishing)
    }

    /**
     * Each poll draws the whole decor view into a bitmap so Compose lays out changed nodes. It
     * then looks for a node that has an OnClick action and passes which. The action is invoked
     * directly instead of through touch events, and the double bang throws if the action has no
     * lambda.
     */
    private fun clickable(activity: Activity, which: (SemanticsNode) -> Boolean) {
        val root = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        var node: SemanticsNode? = null
        // Robolectric draws nothing by itself, and Compose lays out its changed nodes when drawn.
        waitFor(step = Duration.ofMillis(50)) { root.draw(canvas); node = semantics(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && which(it) }; node != null }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Walks the view tree depth first and collects the merged semantics of every Compose root,
     * meaning any view implementing ViewRootForTest. With merging on, a button holding a Text
     * "Glam" appears as one node carrying both OnClick and the text, which is what clickable
     * matches.
     */
    private fun semantics(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }
}
