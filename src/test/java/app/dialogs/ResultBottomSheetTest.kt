/*
 * Opens the result bottom sheet with a style name and a ratio, checks the style name in its card,
 * and counts the calls to the recreate callback after a click on the card's container.
 */
package app.dialogs

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.ui.binding.UserCardBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultBottomSheetTest {

    @Test
    fun showsTheStyleNameAndRecreateReachesTheCallerWhenOnline() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var recreated = 0
        val sheet = ResultBottomSheet(activity, "Anime", "1:1") { recreated++ }.apply { show() }
        // The card is the first child of the Material bottom sheet container and is found through
        // its binding.
        val card = DataBindingUtil.findBinding<UserCardBinding>(sheet.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)!!.getChildAt(0))!!

        assertEquals("Anime", card.subtitleView.text.toString())
        card.container.performClick()
        assertEquals(1, recreated)
    }
}
