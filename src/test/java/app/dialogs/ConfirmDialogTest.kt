/*
 * Drives two plain dialogs, the confirm dialog and the exit dialog, inside Robolectric activities.
 * Each layout is read through a generated binding class bound to the first child of the dialog's
 * content frame. Every tested click dismisses the dialog, so a fresh dialog is opened for each
 * click, and a shared call list shows which callbacks ran, in what order, and that the close
 * controls add nothing.
 */
package app.dialogs

import androidx.fragment.app.FragmentActivity
import app.ui.binding.RowCardBinding2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.elrino.artimindchatbox.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.ImageItemBinding
import com.elrino.artimindchatbox.utils.AppPreferences

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    /**
     * Opens a new dialog on a new activity with fixed title, message and button texts and with the
     * reward badge requested; the caller's list records which action ran.
     */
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
        // A click on the thumbnail image closes the dialog without adding to the two calls already
        // made.
        close.row().thumbnailImage.performClick()
        assertEquals(2, calls.size)
        assertFalse(close.isShowing)
    }

    /**
     * Texts of every TextView under this view, depth first, so the assertion below also fixes
     * their order and rules out any other text.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun exitDialogShowsItsTextsExitAndSaveTellTheCallerAndCloseOnlyCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Turns reward ads on for the badge check below.
        AppPreferences.getInstance().setRewardWatchAds(true)
        val calls = mutableListOf<String>()
        fun open() = ExitDialog(activity, { calls += "exit" }, { calls += "save" }).apply { show() }
        fun ExitDialog.item() = ImageItemBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        val exit = open()
        val item = exit.item()
        // Exactly these four string resources, in this order, and no other text.
        assertEquals(
            listOf(R.string.text_exit_title, R.string.text_remain, R.string.text_save, R.string.text_exit).map(activity::getString),
            item.root.texts()
        )
        // Reward ads on and the user unpaid: the save button carries the ad badge.
        assertEquals(View.VISIBLE, item.image.visibility)
        item.label.performClick()
        assertFalse(exit.isShowing)

        val save = open()
        save.item().content.performClick()
        assertFalse(save.isShowing)

        val close = open()
        close.item().overlayImage.performClick()
        assertFalse(close.isShowing)
        // Only the first two dialogs added calls; the overlay image closed the third without
        // adding one.
        assertEquals(listOf("exit", "save"), calls)
    }
}
