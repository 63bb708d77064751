/*
 * Checks that a second quick tap on a beauty tool opens no second editor. The test writes an 8 by
 * 8 PNG and opens the beautify feature from a bare activity. It starts the recorded preview
 * activity, then taps its first tool row twice with no time between the taps. After the main
 * looper runs, exactly one started activity may be recorded.
 */
package ui.click

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ai2.EditFeature
import app.core.VslBeautyModule
import com.elrino.artimindchatbox.R
import host.waitFor
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SingleClickTest {

    /**
     * The activity class is read from the intent's component, so the test starts whichever screen
     * the repository chose.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): AppCompatActivity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup().get()

    @Test
    fun aSecondTapOnABeautyToolWithinTheIntervalOpensNoSecondEditor() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val face = File(app.cacheDir, "face.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VslBeautyModule.getBeautyRepository().openFeatureWithFlag(caller, face.path, EditFeature.BEAUTIFY, false)
        // The repository only records the intent on the caller; this line starts that recorded
        // screen for real.
        val preview = open(shadowOf(caller).nextStartedActivity)
        val tools = preview.findViewById<RecyclerView>(R.id.recyclerTools)
        // The tool list fills asynchronously; the first holder appears only after binding.
        waitFor { tools.findViewHolderForAdapterPosition(0) != null }

        val tool = tools.findViewHolderForAdapterPosition(0)!!.itemView
        // Both clicks run in a row on the test thread, with no looper or clock advance between
        // them.
        tool.performClick()
        tool.performClick()
        // Running queued main-looper work lets any launch that was posted get recorded.
        shadowOf(Looper.getMainLooper()).idle()
        // One editor opens; the second tap came within the 600 ms interval.
        assertNotNull(shadowOf(preview).nextStartedActivity)
        // nextStartedActivity removes each intent it returns, so a second null means only one
        // launch happened.
        assertNull(shadowOf(preview).nextStartedActivity)
    }
}
