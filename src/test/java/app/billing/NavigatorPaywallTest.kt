package app.billing

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.resources2.ResourceIds
import app.resources2.ResourceIds2
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.classes.main.subscription.SubscriptionActivity
import com.elrino.artimindchatbox.classes.us.sub.convert.UsSubscriptionConvertSaleActivity
import com.elrino.artimindchatbox.classes.us.sub.convert.UsSubscriptionConvertThreePackageActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The paywalls the navigator opens for a trigger, as its callers open them (outside the US, the only region the app knows). */
@RunWith(RobolectricTestRunner::class)
class NavigatorPaywallTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openPaywall(trigger: String): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = Navigator.instance.createPaywallIntent(host, trigger)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        shadowOf(screen.mainLooper).idle()
        return screen
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // The default paywall (the convert screen) offers yearly, weekly and lifetime; the store has no
    // prices, so the yearly line reads " / year" and the plan prices are empty.
    @Test
    fun theDefaultPaywallOffersItsThreePlans() {
        val screen = openPaywall("home")

        assertTrue(screen is UsSubscriptionConvertThreePackageActivity)
        val shown = texts(screen.window.decorView)
        val plans = listOf(ResourceIds2.yearlyPlanName, ResourceIds2.weeklyPlanName, ResourceIds2.lifetimePlanName).map(app::getString)
        assertTrue(shown.toString(), shown.containsAll(plans + (" / " + app.getString(ResourceIds2.yearUnit))))

        // The plans stand one under another, and close and continue show.
        shadowOf(screen.mainLooper).idle()
        val cards = listOf(ResourceIds.firstCheckItem, ResourceIds.secondCheckItem, ResourceIds.thirdCheckItem).map { screen.findViewById<View>(it) }
        assertTrue(cards.zipWithNext().all { (upper, lower) -> lower.top >= upper.bottom && upper.height > 0 })
        val close = screen.findViewById<View>(ResourceIds.toolbarIcon)
        assertTrue(close.isShown && close.width > 0 && close.height > 0)
        val cta = screen.findViewById<TextView>(ResourceIds.primaryActionText)
        assertTrue(cta.isShown && cta.height > 0 && cta.text.isNotEmpty())
    }

    // With the convert screen switched off, the subscription screen lists its three plans; during
    // the sale (third convert step) the sale screen opens.
    @Test
    fun theSubscriptionAndSaleScreensOpenByTheirSettings() {
        AppPreferences.getInstance().setSubConvertUiIndia(false)
        val subscription = openPaywall("screen_setting_banner_sub")
        assertTrue(subscription is SubscriptionActivity)
        val plans = listOf(R.string.weekly_plan_name, R.string.yearly_plan_name, R.string.lifetime_plan_name).map(app::getString)
        assertTrue(texts(subscription.window.decorView).toString(), texts(subscription.window.decorView).containsAll(plans))

        AppPreferences.getInstance().setSubConvertUiIndia(true)
        AppPreferences.getInstance().setConvertTime(3)
        assertTrue(openPaywall("home") is UsSubscriptionConvertSaleActivity)
    }

    // Continue asks the store stand-in, which answers unpaid: the screen stays, sets the
    // purchase-failed reminder as its code says, and premium stays locked.
    @Test
    fun buyingOnThePaywallFailsAndPremiumStaysLocked() {
        val screen = openPaywall("home")
        assertFalse(reminders(screen).contains("NOTIFICATION_SUBSCRIPTION_FAIL"))

        screen.findViewById<View>(ResourceIds.primaryActionText).performClick()
        shadowOf(screen.mainLooper).idle()

        assertFalse(screen.isFinishing)
        assertFalse(PremiumGate.getInstance().isPremium())
        assertTrue(reminders(screen).toString(), reminders(screen).contains("NOTIFICATION_SUBSCRIPTION_FAIL"))
    }

    // The terms and privacy links open their pages; with no app for them, a toast says so.
    @Test
    fun theLinksSayWhenNoAppOpensThem() {
        val screen = openPaywall("home")
        screen.findViewById<View>(ResourceIds.firstLinkText).performClick()
        assertEquals("https://app.example/terms", shadowOf(screen).nextStartedActivity.dataString)

        shadowOf(app).checkActivities(true)
        screen.findViewById<View>(ResourceIds.secondLinkText).performClick()
        assertEquals("Could not open this link", ShadowToast.getTextOfLatestToast())
    }

    private fun reminders(screen: Activity) = shadowOf(screen.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .map { shadowOf(it.operation).savedIntent.getStringExtra("KEY_NOTIFICATION_TYPE") }
}
