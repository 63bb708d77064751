package app.iap

import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.resources2.ResourceIds
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.time.Duration.Companion.hours

/** The sale pop-up, as the settings screen offers it when the user comes back from the paywall without buying. */
@RunWith(RobolectricTestRunner::class)
class PurchaseDialogTest {

    // Outside the US, with the India conversion screen off and the sale window over, a cancelled paywall opens
    // the pop-up with the stored plan (30% weekly by default) and the store's prices (none here, so the old
    // price is 0); its close button closes it.
    @Test
    fun cancelledPaywallOffersTheSalePopUp() {
        AppPreferences.getInstance().setSubConvertUiIndia(false)
        AppPreferences.getInstance().setStartedTime((Clock.System.now() - 1.hours).toString())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(ResourceIds.resId2131362979).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_CANCELED, null)
        shadowOf(activity.mainLooper).idle()

        val dialog = ShadowDialog.getLatestDialog() as PurchaseDialog
        assertTrue(dialog.isShowing)
        assertEquals("Subscribe: Weekly plan", dialog.findViewById<TextView>(ResourceIds.resId2131363860).text.toString())
        assertEquals("30% off on the weekly plan", dialog.findViewById<TextView>(ResourceIds.resId2131363865).text.toString())
        val oldPrice = dialog.findViewById<TextView>(ResourceIds.resId2131362049)
        assertEquals(" instead of 0", oldPrice.text.toString())
        assertTrue(oldPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)

        dialog.findViewById<View>(ResourceIds.resId2131362583).performClick()
        assertFalse(dialog.isShowing)
    }
}
