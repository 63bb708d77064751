/*
 * Shows a prompt edit sheet with some prompt text, recreates the hosting activity and checks that
 * the new activity's fragment manager brings the sheet back under the same tag.
 */
package app.dialog.content

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromptEditSheetTest {
    @Test
    fun openSheetIsRestoredWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        PromptEditSheet().apply { setPromptContent("a cat") }.show(activity.supportFragmentManager, "prompt")
        activity.supportFragmentManager.executePendingTransactions()

        // Destroys and rebuilds the activity with saved state, so the fragment framework must be
        // able to restore the sheet.
        controller.recreate()

        val restored = controller.get().supportFragmentManager.findFragmentByTag("prompt")
        assertTrue(restored is PromptEditSheet)
    }
}
