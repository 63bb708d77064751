/*
 * Checks that ShareActivity sends the result image through the system chooser as a content URI
 * from the app's file provider. The test writes a small PNG into the cache of the Context held by
 * Koin and points ImagePrefs at it. It then launches the screen and polls the view model until a
 * share image exists. Finally it clicks the last More Application target and unpacks the
 * ACTION_SEND intent wrapped in the chooser.
 */
package com.elrino.beauty_full.internal.ui.activity.share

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
import app.ads.store.ImagePrefs
import java.io.File
import org.junit.Assert.assertEquals
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    init {
        // Runs in the constructor, once per test instance and before the test body.
        host.forgetFileProviderRoots()
    }

    @Test
    fun resultIsSentOutByTheChosenTarget() {
        // The app's file provider serves the cache of the application the SDK started with.
        val result = File(GlobalContext.get().get<Context>().cacheDir.apply { mkdirs() }, "result.png").apply {
            // A 4 by 4 PNG gives a real, decodable file; its content is never checked.
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        ImagePrefs.originalImage = "/nowhere/origin.png"
        ImagePrefs.currentImage = result.path
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ShareActivity.launch(caller, result.path, 0)
        val activity = Robolectric.buildActivity(ShareActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // The result's URI is looked up off the main thread.
        val state = activity.getViewModel<ShareViewModel>().uiState
        val end = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to ten seconds, idling the main looper so the view model's
        // update lands before the targets are read.
        while (state.value.imageShare == null && System.currentTimeMillis() < end) {
            shadowOf(activity.mainLooper).idle()
            Thread.sleep(20)
        }

        val targets = semantics(activity.window.decorView).filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("More Application")
        }
        // last throws if no clickable node carries that description.
        targets.last().config[SemanticsActions.OnClick].action!!.invoke()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The authority and the last path segment together show that the shared stream is the
        // written result, served by the app's provider.
        assertEquals("com.elrino.artimindchatbox.provider", uri.authority)
        assertEquals(result.name, uri.lastPathSegment)
    }

    private fun semantics(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }
}
