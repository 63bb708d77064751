/*
 * Shows the exit variant of the content dialog fragment in a Robolectric activity and collects its
 * text views by walking the view tree. It checks that all four exit labels appear, then clicks the
 * negative label and expects only the negative callback and no fragment left under the tag. The
 * dialog goes through the fragment manager, so each step that adds or removes it is followed by
 * executing pending transactions before the view or the tag lookup is read.
 */
package app.dialog.content

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.LabelIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentDialogFragmentTest {

    /**
     * Collects every TextView under this view, depth first; a view that is neither a TextView nor
     * a group yields an empty list.
     */
    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun exitDialogShowsItsTextsAndTellsTheCallerBeforeClosingOnNegative() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val dialog = ContentDialogFragment.newInstance(false, false, ContentDialogType.Exit, object : ContentDialogFragment.ContentDialogListener {
            override fun onPositiveClick() { calls += "positive" }
            override fun onNegativeClick() { calls += "negative" }
            override fun onCancel2() { calls += "cancel" }
        })
        dialog.show(activity.supportFragmentManager, "content")
        activity.supportFragmentManager.executePendingTransactions()

        // Keyed by text, so if two views carried the same text only the last one found would be
        // kept.
        val shown = dialog.requireView().texts().associateBy { it.text.toString() }
        val title = activity.getString(LabelIds.exitTitle)
        val message = activity.getString(LabelIds.exitMessage)
        val positive = activity.getString(LabelIds.exitPositive)
        val negative = activity.getString(LabelIds.exitNegative)
        // Intersecting first lets other text views exist; equality then means all four labels were
        // found.
        assertEquals(setOf(title, message, positive, negative), shown.keys.intersect(setOf(title, message, positive, negative)))

        shown.getValue(negative).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf("negative"), calls)
        assertNull(activity.supportFragmentManager.findFragmentByTag("content"))
    }
}
