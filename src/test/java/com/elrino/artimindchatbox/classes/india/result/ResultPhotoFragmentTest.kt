/*
 * Checks that INGenerateResultActivity reports its download status as SUCCESS when PhotoManager
 * holds an output path and the intent has no error code. It checks once after create alone and
 * again once ResultPhotoFragment has a view. The shared output path is cleared after the test.
 */
package com.elrino.artimindchatbox.classes.india.result

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.editor.state.PhotoManager
import app.generate.result.GenerateResultViewModel
import app.generate.result.ResultStatus
import host.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The result screen after a successful generation reports the result as a success, from the screen and from its photo page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultPhotoFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        // PhotoManager.instance is shared across tests, so the path would otherwise carry over.
        PhotoManager.instance.outputPath = null
    }

    @Test
    fun aGeneratedResultIsReportedAsASuccess() {
        val result = File(context.cacheDir, "result.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The activity finds the result through this path, since the intent carries none.
        PhotoManager.instance.outputPath = result.path
        // No error code in the intent: the generation succeeded.
        val controller = Robolectric.buildActivity(INGenerateResultActivity::class.java).create()
        // Taken from the activity's own ViewModelStore, so it is the same instance the activity
        // uses.
        val status = ViewModelProvider(controller.get())[GenerateResultViewModel::class.java].downloadStatus
        assertEquals(ResultStatus.SUCCESS, status.value)

        // Reset so that a SUCCESS afterwards must come from the fragment and not linger from
        // create.
        status.value = ResultStatus.NONE
        controller.start().resume().visible()
        // Each poll idles the main looper so posted fragment work runs before the check.
        waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            controller.get().supportFragmentManager.fragments.any { it is ResultPhotoFragment && it.view != null }
        }
        assertEquals(ResultStatus.SUCCESS, status.value)
    }
}
