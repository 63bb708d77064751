/*
 * Runs the first-start path. On the language screen, French is picked from the list and confirmed.
 * The step-by-step onboarding that follows opens home after three next taps. Checks along the way
 * read the shared preferences through OnboardingAdapterListener and the JVM's default locale.
 */
package com.elrino.artimindchatbox.classes.main.language.firstopen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ResourceIds
import com.elrino.artimindchatbox.classes.india.home.HomeActivity
import com.elrino.artimindchatbox.classes.main.onboard.OnBoardingByStepActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.OnboardingAdapterListener
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageFirstOpenActivityTest {
    /**
     * Choosing French changes the process-wide default locale, so it is saved here and put back
     * after each test.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun firstStartChoosesALanguageThenWalksTheOnboardingToHome() {
        val screen = Robolectric.buildActivity(LanguageFirstOpenActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val list = screen.findViewById<RecyclerView>(ResourceIds.recyclerView)
        // The row's index is looked up by language code, so the test holds however the list is
        // ordered.
        val french = (list.adapter as LanguageAdapter).currentList.indexOfFirst { it.languageCode == "fr" }
        list.scrollToPosition(french)
        // Measuring and laying out the list at 1080 by 1920 after scrolling makes it bind the
        // French row, so its view holder exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(french)!!.itemView.performClick()
        screen.findViewById<View>(ResourceIds.imgNext).performClick()

        val prefs = OnboardingAdapterListener(screen)
        assertEquals("fr", prefs.getString("LanguageAppCode", "en"))
        assertEquals("fr", Locale.getDefault().language)
        // The default passed here is true, so a missing first-login key would fail; only a stored
        // false passes.
        assertFalse(prefs.getBoolean("FIST_LOGIN", true))
        val onboardingIntent = shadowOf(screen).nextStartedActivity
        assertEquals(OnBoardingByStepActivity::class.java.name, onboardingIntent.component!!.className)

        val onboarding = Robolectric.buildActivity(OnBoardingByStepActivity::class.java, onboardingIntent).setup().get()
        ShadowLooper.idleMainLooper()
        val next = onboarding.findViewById<TextView>(ResourceIds.actionText)
        // Three taps pass the onboarding pages, and the looper is idled after each one so the page
        // changes settle.
        repeat(3) { next.performClick(); ShadowLooper.idleMainLooper() }

        assertTrue(prefs.getBoolean("FIST_SELECT_ON_BOARDING", false))
        assertEquals(HomeActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        assertTrue(onboarding.isFinishing)
    }
}
