/*
 * Checks that the prompt history bottom sheet, built from an empty list and two no-op callbacks,
 * comes back after the host activity is recreated. The sheet is shown under the tag DrataNiaSheet
 * and the main looper is drained around recreate. The fragment found under that tag must be a
 * DrataNiaBottomSheet whose dialog is showing.
 */
package app.prompt.history

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrataNiaBottomSheetTest {
    /** A rotation while the prompt history is open re-creates the sheet from its class and its list argument. */
    @Test
    fun theHistoryComesBackAfterTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        DrataNiaBottomSheet.newInstance(emptyList(), {}, {}).show(controller.get().supportFragmentManager, "DrataNiaSheet")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("DrataNiaSheet")
        assertTrue(sheet is DrataNiaBottomSheet && sheet.dialog!!.isShowing)
    }
}
