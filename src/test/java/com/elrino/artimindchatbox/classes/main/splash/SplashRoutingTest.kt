/*
 * Checks how the splash routes a returning user who has finished onboarding. The same preferences
 * are set before every test, so only the launch intent varies: a notification-type extra, a
 * deep-link URI, or a daily notification sent to the SDK splash. Each test reads the first
 * activity the splash starts.
 */
package com.elrino.artimindchatbox.classes.main.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elrino.artimindchatbox.classes.india.home.HomeActivity
import app.vsl.template4.VslTemplate4Module
import com.elrino.artimindchatbox.classes.main.subscription.SubscriptionActivity
import com.elrino.artimindchatbox.classes.pickphoto.PickPhotoActivity
import com.elrino.artimindchatbox.tutorialsdk.SDKSplashActivity
import host.nextStarted
import com.elrino.artimindchatbox.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.OnboardingAdapterListener
import java.time.Duration

/** A returning user who has been through onboarding: the splash routes by the notification type or deep link it is opened with. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    /**
     * Open count 1 plus the onboarding-done flag is the returning-user state. Without it, the
     * splash would go to onboarding whatever the intent carries.
     */
    @Before
    fun setUp() {
        AppPreferences.getInstance().setUserOpenAppCount(1)
        OnboardingAdapterListener(ApplicationProvider.getApplicationContext()).putBoolean("FIST_SELECT_ON_BOARDING", true)
    }

    /**
     * Builds the splash with the given intent and runs 20 seconds of main-looper time in 500 ms
     * steps. It returns the first activity the splash started.
     */
    private fun launch(intent: Intent): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun twoDaysReminderOpensHome() {
        // An explicit intent carrying only the two-days notification type; the expected
        // destination is the same home screen as a plain returning launch.
        val intent = Intent(ApplicationProvider.getApplicationContext(), SplashActivity::class.java)
            .putExtra("KEY_NOTIFICATION_TYPE", "NOTIFICATION_TWO_DAYS")
        assertEquals(HomeActivity::class.java.name, launch(intent).component!!.className)
    }

    @Test
    fun subscriptionDeepLinkOpensThePaywall() {
        // An ACTION_VIEW intent with no component; only the /sub path of its URI distinguishes the
        // subscription deep link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/sub"))
        val next = launch(intent)
        assertEquals(SubscriptionActivity::class.java.name, next.component!!.className)
        // The paywall is told it was opened from a deep link through this boolean extra, which
        // defaults to false when absent.
        assertEquals(true, next.getBooleanExtra("trigger_from_deeplink", false))
    }

    // The daily notification's tap opens the SDK splash; with its first open done, it opens the photo picker on the
    // notification's style.
    @Test
    fun dailyNotificationOpensThePickerOnItsStyle() {
        // Marking the language as selected makes the SDK splash treat its first open as done, so
        // it skips its own first-open steps.
        VslTemplate4Module.getInstance().setLanguageSelected(true)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SDKSplashActivity::class.java)
            .putExtra("KEY_NOTIFICATION_TYPE", "NOTIFICATION_DAILY").putExtra("KEY_STYLE_ID", "s1")
        // The SDK splash, not SplashActivity, receives the daily notification.
        val splash = Robolectric.buildActivity(SDKSplashActivity::class.java, intent).setup().get()
        val next = nextStarted(splash, Duration.ofMillis(200))!!
        assertEquals(PickPhotoActivity::class.java.name, next.component!!.className)
        // The style id from the notification is passed through unchanged to the picker.
        assertEquals("s1", next.getStringExtra("KEY_STYLE_ID"))
    }
}
