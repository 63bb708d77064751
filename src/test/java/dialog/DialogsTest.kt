/*
 * Checks four dialogs inside a bare FragmentActivity run by Robolectric. The content dialog is a
 * fragment shown through the fragment manager, so pending transactions and the main looper are run
 * before its view is read. It must show the watch-ads texts and reward icon, report the positive
 * click to its listener and remove itself. The loading and progress dialogs are shown directly and
 * must show their message, stay up on back and close. They differ in setContent: the progress
 * dialog updates the shown text at once, the editor loading dialog only on its next show.
 */
package dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.LabelIds
import app.core.ViewIds
import app.dialog4.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    @Test
    fun contentDialogShowsItsTypeAndClosesOnPositiveAfterTellingTheCaller() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        // The listener records each callback so the test can check that exactly one positive call
        // arrives and no negative one.
        val dialog = ContentDialog.newInstance(false, ContentDialogType.WatchAds, object : ContentDialog.Listener {
            override fun onPositive() { calls += "positive" }
            override fun onNegative() { calls += "negative" }
        })
        dialog.show(activity.supportFragmentManager, "content")
        // show() only commits a transaction; running it and idling the looper creates the dialog's
        // view before requireView is called.
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        val view = dialog.requireView()
        assertEquals(activity.getString(LabelIds.watchAdsTitle), view.findViewById<TextView>(ViewIds.tvTitle).text)
        assertEquals(activity.getString(LabelIds.watchAdsMessage), view.findViewById<TextView>(ViewIds.tvMessage).text)
        assertEquals(activity.getString(LabelIds.watchAdsPositive), view.findViewById<TextView>(ViewIds.tvButton).text)
        // The user has not paid, so the reward icon shows.
        assertEquals(View.VISIBLE, view.findViewById<View>(ViewIds.imgAdsReward).visibility)

        view.findViewById<View>(ViewIds.btnPositive).performClick()
        // Dismissal also goes through a transaction, so it must run before the tag lookup can find
        // no fragment.
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf("positive"), calls)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("content") == null)
    }

    @Test
    fun loadingDialogShowsItsMessageIgnoresBackAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = LoadingDialog(activity, "Saving")
        dialog.show()

        assertEquals("Saving", dialog.findViewById<TextView>(ViewIds.messageText).text)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.close()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun progressDialogShowsItsMessageUpdatedWhileShownIgnoresBackAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ProgressDialog(activity, "Removing")
        dialog.show()
        val message = dialog.findViewById<TextView>(ViewIds.lottieTextMessage)
        assertEquals("Removing", message.text)

        dialog.setContent("Saving")
        assertEquals("Saving", message.text)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.dismiss()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun editorLoadingDialogTakesANewMessageOnItsNextShow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Fully qualified because app.dialog4.LoadingDialog is imported under the same simple
        // name; this one is from package dialog.
        val loading = dialog.LoadingDialog(activity, "Removing")
        loading.show()
        val message = loading.findViewById<TextView>(ViewIds.messageText)
        assertEquals("Removing", message.text)

        loading.setContent("Saving")
        assertEquals("Removing", message.text)
        loading.onBackPressed()
        assertTrue(loading.isShowing)
        loading.dismiss()
        loading.show()
        assertEquals("Saving", message.text)
    }
}
