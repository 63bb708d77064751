/*
 * Launches SplashActivity under different saved preferences and checks which screen it starts.
 * Each test writes its preferences before the activity is built, because the splash reads them
 * while it routes.
 */
package com.elrino.artimindchatbox.classes.main.splash

import android.os.Looper
import com.elrino.artimindchatbox.classes.india.home.HomeActivity
import com.elrino.artimindchatbox.classes.main.language.firstopen.LanguageFirstOpenActivity
import com.elrino.artimindchatbox.classes.main.onboard.OnBoardingByStepActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import host.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.OnboardingAdapterListener
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun returningLaunchLeavesTheSplashForOnboarding() {
        // An open count of 1 with the onboarding flag unset leads the splash to the onboarding
        // screen.
        AppPreferences.getInstance().setUserOpenAppCount(1)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Forty 500 ms steps advance 20 seconds of main-looper time, so delayed splash steps get
        // to run before the started activity is read.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OnBoardingByStepActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun laterStartSkipsTheDoneOnboardingForHome() {
        AppPreferences.getInstance().setUserOpenAppCount(1)
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // The flag is written under the key exactly as spelled here; with it set, the splash goes
        // home instead of to onboarding.
        OnboardingAdapterListener(app).putBoolean("FIST_SELECT_ON_BOARDING", true)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    /**
     * No open count is set here, so the language-first-open flag alone decides the first screen.
     */
    @Test
    fun firstStartOpensTheLanguageScreenFirstWhenTheConfigSaysSo() {
        // The remote "language_first_open_ui" puts the language screen before the onboarding.
        AppPreferences.getInstance().setLanguageFirstOpenUi(true)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // nextStarted returns the first started activity, or null, stepping the looper by 500 ms;
        // the !! fails the test when nothing starts.
        val next = nextStarted(splash, Duration.ofMillis(500))!!
        assertEquals(LanguageFirstOpenActivity::class.java.name, next.component!!.className)
        // The splash finishes itself after starting the language screen.
        assertEquals(true, splash.isFinishing)
    }
}
