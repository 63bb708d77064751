package splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.resources.R
import app.vsl.template4.VslTemplate4Module
import com.elrino.artimindchatbox.classes.india.home.HomeActivity
import com.elrino.artimindchatbox.tutorialsdk.SDKSplashActivity
import host.nextStarted
import com.elrino.firstopen.pelletix.language.language1.VslTemplate4Language14Activity
import com.elrino.firstopen.pelletix.onboarding.VslTemplate4OnboardingActivity
import onboarding2.OnboardingPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pelletix.onboarding.ob3.VslTemplate4Onboarding3BaseFragment
import prefs.OnboardingAdapterListener
import java.time.Duration

/** The template-4 first open that the SDK splash runs, every ad slot failing through the ad stand-in. */
@RunWith(RobolectricTestRunner::class)
class AbstractSplashActivityTest {
    // The splash fetches its remote config on an IO thread, so the main looper is run alongside real time.
    private fun idle() = repeat(60) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The screen [intent] opens once its work (the config fetch on an IO thread) is done. */
    private fun next(intent: Intent): Intent? = nextStarted(start(intent), Duration.ofMillis(200))

    @Test
    fun firstStartWalksLanguageAndOnboardingToHomeAndALaterStartGoesHome() {
        val splash = Intent(ApplicationProvider.getApplicationContext(), SDKSplashActivity::class.java)
        val languageIntent = next(splash)!!
        assertEquals(VslTemplate4Language14Activity::class.java.name, languageIntent.component!!.className)

        val language = start(languageIntent).also { idle() }
        language.findViewById<View>(R.id.buttonLanguageNext).performClick()
        val onboardingIntent = nextStarted(language, Duration.ofMillis(200))!!
        val chosen = VslTemplate4Module.getInstance().getLanguageCode()
        assertNotNull(chosen)
        assertEquals(VslTemplate4OnboardingActivity::class.java.name, onboardingIntent.component!!.className)

        val onboarding = start(onboardingIntent).also { idle() }
        val pages = ((onboarding as VslTemplate4OnboardingActivity).pager.adapter as OnboardingPagerAdapter<*>).pages
        for (page in pages) {
            val view = page.fragment.requireView()
            if (page.fragment is VslTemplate4Onboarding3BaseFragment) {
                // The full-screen native ad fails to load: its slot is hidden and the skip button moves on.
                assertEquals(View.GONE, view.findViewById<View>(R.id.nativeAdView).visibility)
                view.findViewById<View>(R.id.btnSkip).performClick()
            } else {
                view.findViewById<View>(R.id.btnNextOnboarding).performClick()
            }
            idle()
        }
        // The last page's interstitial step (failing through the ad stand-in) ends in home; wait for it by condition.
        assertEquals(HomeActivity::class.java.name, nextStarted(onboarding)?.component?.className)
        assertTrue(onboarding.isFinishing)
        // The chosen language is handed back to the app, whose screens apply it.
        assertEquals(chosen, OnboardingAdapterListener(onboarding).getString("LanguageAppCode", ""))

        // A later start: the language was chosen, so the SDK splash goes straight home.
        assertEquals(HomeActivity::class.java.name, next(splash)?.component?.className)
    }
}
