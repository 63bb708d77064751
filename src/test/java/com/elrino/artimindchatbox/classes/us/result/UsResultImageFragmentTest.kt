/*
 * Checks that the US result image fragment, given isStyleLocked false, sets the download status of
 * its host's result view model to success. The result path reaches the fragment through
 * PhotoManager's shared outputPath, which tearDown clears. The host is the India result activity,
 * idled once so its startup work has run. The status is then forced to NONE before the fragment is
 * added, so only the fragment can have turned it to SUCCESS. commitNow runs the fragment's
 * creation synchronously, so the assertion needs no wait.
 */
package com.elrino.artimindchatbox.classes.us.result

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.editor.state.PhotoManager
import app.generate.result.GenerateResultViewModel
import app.generate.result.ResultStatus
import com.elrino.artimindchatbox.classes.india.result.INGenerateResultActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The US result image page reports an unlocked style's generated result as a success. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UsResultImageFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        PhotoManager.instance.outputPath = null
    }

    @Test
    fun anUnlockedStylesResultIsReportedAsASuccess() {
        val result = File(context.cacheDir, "result.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        PhotoManager.instance.outputPath = result.path
        // A host with the same activity-scoped view model as the US result screen.
        val host = Robolectric.buildActivity(INGenerateResultActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // ViewModelProvider on the host yields the same instance the fragment gets when it asks
        // its activity for this view model.
        val status = ViewModelProvider(host)[GenerateResultViewModel::class.java].downloadStatus
        // Resets anything the host set during startup, so a SUCCESS below can only come from the
        // fragment.
        status.value = ResultStatus.NONE

        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, UsResultImageFragment.newInstance(bundleOf("isStyleLocked" to false))).commitNow()

        assertEquals(ResultStatus.SUCCESS, status.value)
    }
}
