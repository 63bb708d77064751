package app.dialogs

import androidx.fragment.app.FragmentActivity
import app.ui.binding.RowCardBinding2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.view.View

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    private fun open(calls: MutableList<String>): ConfirmDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ConfirmDialog(
            activity, { calls += "positive" }, { calls += "negative" },
            "Delete?", "The photo will be removed.", "Delete", "Keep", showAdReward = true
        )
        dialog.show()
        return dialog
    }

    private fun ConfirmDialog.row(): RowCardBinding2 =
        RowCardBinding2.bind(findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))

    @Test
    fun confirmRunsThePositiveActionCancelRunsTheNegativeAndCloseRunsNeither() {
        val calls = mutableListOf<String>()
        val confirm = open(calls)
        val row = confirm.row()
        assertEquals("Delete?", row.captionText.text)
        assertEquals("Keep", row.subtitleText.text)
        // An unpaid user asked for the reward badge sees it.
        assertEquals(View.VISIBLE, row.iconImage.visibility)
        row.infoRow.performClick()
        assertEquals(listOf("positive"), calls)
        assertFalse(confirm.isShowing)

        val cancel = open(calls)
        cancel.row().subtitleText.performClick()
        assertEquals(listOf("positive", "negative"), calls)
        assertFalse(cancel.isShowing)

        val close = open(calls)
        close.row().thumbnailImage.performClick()
        assertEquals(2, calls.size)
        assertFalse(close.isShowing)
    }
}
