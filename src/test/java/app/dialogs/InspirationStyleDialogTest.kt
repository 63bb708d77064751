/*
 * Shows the inspiration style dialog for one style and reads its data-bound card. The subtitle
 * holds the style's prompt, and a click on the title copies that prompt to the clipboard with a
 * toast while the dialog stays open. A click on the count view then hands the style to the
 * callback and dismisses the dialog.
 */
package app.dialogs

import android.content.ClipboardManager
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.ui.binding.DraweeCardBinding
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.data.model.InspirationStyleModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InspirationStyleDialogTest {

    @Test
    fun showsThePromptCopiesItAndTryHandsTheStyleOnAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val style = InspirationStyleModel("1", "c", "Neon", "a neon city at night", "https://example.com/neon.png")
        val tried = mutableListOf<InspirationStyleModel>()
        val dialog = InspirationStyleDialog(activity, style) { tried += it }.apply { show() }
        // Fails with a null pointer if the dialog's root view was not inflated through data
        // binding.
        val card = DataBindingUtil.getBinding<DraweeCardBinding>(
            dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        )!!

        assertEquals("a neon city at night", card.subtitle.text.toString())
        card.title.performClick()
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("a neon city at night", clip.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.text_copied), ShadowToast.getTextOfLatestToast())
        // Copying does not dismiss, so the same card can still be clicked below.
        assertTrue(dialog.isShowing)

        card.count.performClick()
        assertEquals(listOf(style), tried)
        assertFalse(dialog.isShowing)
    }
}
