/*
 * Shows ImagePreviewSheet under a tag, recreates the activity, and finds the sheet again by that
 * tag. The restored sheet must be an ImagePreviewSheet with its dialog showing. The looper is
 * idled after the show and after the recreation so that the fragment transactions run.
 */
package ui.sheet

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImagePreviewSheetTest {
    /** A rotation while the save preview is open re-creates the sheet from its class. */
    @Test
    fun thePreviewComesBackAfterTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ImagePreviewSheet(true, object : ImagePreviewSheet.ConfirmListener {
            override fun onConfirm() {}
        }).show(controller.get().supportFragmentManager, "bottom_sheet_tag")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys the activity and builds a new one, and the fragment manager restores
        // the sheet from saved state.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("bottom_sheet_tag")
        // The is check smart-casts sheet, so dialog can be read; the !! fails if no dialog was
        // restored.
        assertTrue(sheet is ImagePreviewSheet && sheet.dialog!!.isShowing)
    }
}
