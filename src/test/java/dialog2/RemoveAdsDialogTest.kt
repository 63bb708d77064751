/*
 * Checks the remove-ads dialog in its two forms, chosen by the reward-generation flag stored in
 * AppPreferences before each opening. With the flag on, the dialog offers the ad and shows the
 * negative button. With it off, it says the ad is unavailable, hides that button and labels the
 * positive one as removing ads. Each click must close the dialog and call the matching callback,
 * so the recorded calls end as watch, then remove.
 */
package dialog2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.ui.binding.DialogBinding
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoveAdsDialogTest {

    @Test
    fun offersTheAdOnlyWhenRewardGenerationIsOnAndEachButtonClosesAfterTellingTheCaller() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        fun open(): Pair<RemoveAdsDialog, DialogBinding> {
            val dialog = RemoveAdsDialog(activity, { calls += "watch" }, { calls += "remove" }).apply { show() }
            // The binding is looked up from the parent of the button row, which must be the root
            // the layout was bound with.
            val root = dialog.findViewById<View>(R.id.buttonRow)!!.parent as ViewGroup
            return dialog to DataBindingUtil.getBinding<DialogBinding>(root)!!
        }

        AppPreferences.getInstance().setRewardGenerateResult(true)
        val (offer, binding) = open()
        assertEquals(activity.getString(R.string.remove_ads_watch_ad), binding.titleText.text)
        assertEquals(View.VISIBLE, binding.negativeButton.visibility)
        binding.negativeButton.performClick()
        assertFalse(offer.isShowing)

        AppPreferences.getInstance().setRewardGenerateResult(false)
        val (removeOnly, second) = open()
        assertEquals(activity.getString(R.string.remove_ads_watch_ad_unavailable), second.titleText.text)
        assertEquals(View.GONE, second.negativeButton.visibility)
        assertEquals(activity.getString(R.string.remove_ads), (second.positiveButton as TextView).text)
        second.positiveButton.performClick()
        assertFalse(removeOnly.isShowing)
        assertEquals(listOf("watch", "remove"), calls)
    }
}
