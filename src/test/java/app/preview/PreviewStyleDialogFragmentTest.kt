/*
 * Checks that the style preview dialog survives an activity re-creation. The dialog is shown under
 * a fixed tag and the controller recreates the host. The fragment manager must then hand back a
 * PreviewStyleDialogFragment under that same tag, with its dialog showing. Idling the looper after
 * show and after recreate lets the pending fragment transactions run.
 */
package app.preview

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreviewStyleDialogFragmentTest {
    /** A rotation while the preview is open re-creates it from its class. */
    @Test
    fun thePreviewComesBackAfterTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        PreviewStyleDialogFragment.newInstance("Sketch", "", "", false) {}
            .show(controller.get().supportFragmentManager, "PreviewStyleDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val preview = controller.get().supportFragmentManager.findFragmentByTag("PreviewStyleDialogFragment")
        assertTrue(preview is PreviewStyleDialogFragment && preview.dialog!!.isShowing)
    }
}
