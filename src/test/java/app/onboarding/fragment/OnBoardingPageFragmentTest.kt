/*
 * Checks that an onboarding page fragment, attached to a bare AppCompatActivity under Robolectric,
 * takes its title and subtitle from the page key passed to create. It also checks that the page
 * hides its ad container once that page's native ad load ends. Each test builds its own host and
 * adds the page with commitNow. Views are then read through requireView.
 */
package app.onboarding.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.resources2.ResourceIds2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.elrino.artimindchatbox.R
import com.elrino.artimindchatbox.utils.AdsUtils

@RunWith(RobolectricTestRunner::class)
class OnBoardingPageFragmentTest {

    @Test
    fun pageShowsItsTextsAndHidesItsAdSlotWhenTheAdFails() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = OnBoardingPageFragment.create("PAGE_2")
        // commitNow runs the add at once, so the view exists and requireView below does not throw.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        // The ad load starts only after the page is attached. Idling the main looper lets the
        // load's outcome reach the page before the container's visibility is read.
        AdsUtils.loadNativePage2(host)
        ShadowLooper.idleMainLooper()

        val view = page.requireView()
        assertEquals(host.getString(ResourceIds2.onboardingTitle2), view.findViewById<TextView>(R.id.titleText).text)
        assertEquals(host.getString(ResourceIds2.onboardingSubtitle2), view.findViewById<TextView>(R.id.subtitleText).text)
        // The ad slot keeps its space but shows nothing once the page's native ad fails.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.container).visibility)
    }

    @Test
    fun thirdPageShowsItsOwnTitle() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = OnBoardingPageFragment.create("PAGE_3")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        assertEquals(host.getString(ResourceIds2.onboardingTitle3), page.requireView().findViewById<TextView>(R.id.titleText).text)
    }
}
