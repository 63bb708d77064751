/*
 * Covers the onboarding variants chosen from AppPreferences. The "ads_sub" step onboarding ends on
 * the paywall or on home, depending on the purchase flag in AppConfig. The "sub" style opens
 * OnboardingV2Activity, whose pages are turned by their own buttons, also after recreation. The
 * "new" flow turns its pages on a timer. AppPreferences and AppConfig are singletons, so each test
 * sets the style it needs and the purchase flag is reset after every test.
 */
package com.elrino.artimindchatbox.classes.main.onboard

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.resources2.ResourceIds
import androidx.appcompat.app.AppCompatActivity
import app.billing.Navigator
import billing.AppConfig
import com.elrino.artimindchatbox.classes.main.onboardv2.OnboardingV2Activity
import com.elrino.artimindchatbox.classes.us.onboard.OnboardFragment
import host.nextStarted
import host.waitFor
import prefs.OnboardingAdapterListener
import resources.R
import com.elrino.artimindchatbox.classes.india.home.HomeActivity
import com.elrino.artimindchatbox.classes.main.subscription.NewSubscriptionActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The onboarding variants the remote config picks: the premium gate at the end of the "ads_sub" style (the paywall for an
 * unpaid user, home for a paid one), the "sub" style's own onboarding and the new flow that turns its pages by itself.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingPremiumGateTest {
    @After
    fun tearDown() {
        // The purchase flag lives in a singleton, so without this reset a paid state would carry
        // over into later tests.
        AppConfig.getInstance().setPurchased(false)
    }

    /**
     * Taps next on the "ads_sub" onboarding until it starts another screen, and returns that
     * screen's intent.
     */
    private fun screenAfterTheLastPage(): Intent {
        AppPreferences.getInstance().setOnboardingStyle1("ads_sub")
        val onboarding = Robolectric.buildActivity(OnBoardingByStepActivity::class.java).setup().get()
        val next = onboarding.findViewById<View>(ResourceIds.actionText)
        // Ten taps bound the walk. The check before each tap returns as soon as a start is queued,
        // so no tap goes past the end. The return is non-local from the inline repeat, so it
        // leaves the whole function.
        repeat(10) {
            shadowOf(onboarding).peekNextStartedActivity()?.let { return shadowOf(onboarding).nextStartedActivity }
            next.performClick()
            shadowOf(onboarding.mainLooper).idle()
        }
        return shadowOf(onboarding).nextStartedActivity
    }

    /**
     * Gathers the text of every TextView under a view, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anUnpaidUserGetsThePaywall() {
        val next = screenAfterTheLastPage()
        assertEquals(NewSubscriptionActivity::class.java.name, next.component!!.className)
        assertEquals("screen_new_sub_from_onboarding", next.getStringExtra("triggerFrom"))
        // The onboarding paywall's yearly offer, at the store's (empty) price.
        val paywall = Robolectric.buildActivity(NewSubscriptionActivity::class.java, next).setup().get()
        // The expected line is formatted from the same string resource, so it matches whatever
        // locale the test runs in.
        assertTrue(texts(paywall.window.decorView).contains(paywall.getString(R.string.only_per_year, "")))
    }

    @Test
    fun aPaidUserGoesHome() {
        AppConfig.getInstance().setPurchased(true) // test only: the store stand-in never answers paid
        assertEquals(HomeActivity::class.java.name, screenAfterTheLastPage().component!!.className)
    }

    @Test
    fun theSubStyleOpensTheSecondOnboardingWhichMarksItDoneAndGoesHome() {
        AppPreferences.getInstance().setOnboardingStyle1("sub")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // openOnboarding starts OnboardingV2Activity for the "sub" style; the host activity only
        // serves to capture that intent.
        Navigator.getInstance().openOnboarding(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(OnboardingV2Activity::class.java.name, intent.component!!.className)

        val onboarding = Robolectric.buildActivity(OnboardingV2Activity::class.java, intent).setup().get()
        val pager = onboarding.findViewById<View>(ResourceIds.onboardingPager)
        // Finds the page fragment for a position among those that have a view. ViewPager2 creates
        // pages lazily, so the page may not exist yet.
        fun page(position: Int) = onboarding.supportFragmentManager.fragments.filterIsInstance<OnboardFragment>()
            .firstOrNull { it.view != null && it.requireArguments().getInt("ARG_POSITION") == position }
        for (position in 0..2) {
            waitFor {
                // Measuring and laying out the pager at 1080 by 1920 on each pass lets it create
                // the fragment for the current page.
                pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                pager.layout(0, 0, 1080, 1920)
                page(position) != null
            }
            // Tapping a page's action button moves to the next page, so the loop waits for each
            // position in turn; the tap on page 2 ends the flow.
            page(position)!!.requireView().findViewById<View>(ResourceIds.actionButton).performClick()
        }
        // Unpaid and no onboarding offer asked for: home, the onboarding marked done.
        assertEquals(HomeActivity::class.java.name, nextStarted(onboarding)!!.component!!.className)
        // The default passed here is false, so only a stored true passes.
        assertTrue(OnboardingAdapterListener(onboarding).getBoolean("FIST_SELECT_ON_BOARDING", false))
    }

    @Test
    fun theSubStylesOnboardingIsRecreatedAndItsFirstButtonStillTurnsThePage() {
        AppPreferences.getInstance().setOnboardingStyle1("sub")
        val controller = Robolectric.buildActivity(OnboardingV2Activity::class.java).setup()
        fun pager() = controller.get().findViewById<ViewPager2>(ResourceIds.onboardingPager)
        fun firstPage() = controller.get().supportFragmentManager.fragments.filterIsInstance<OnboardFragment>()
            .firstOrNull { it.view != null && it.requireArguments().getInt("ARG_POSITION") == 0 }
        // Repeats the measure and layout until the first page fragment has a view.
        fun showFirstPage() = waitFor {
            pager().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            pager().layout(0, 0, 1080, 1920)
            firstPage() != null
        }
        showFirstPage()

        // As after a rotation: the pages are saved with the activity and made again by the framework.
        controller.recreate()
        showFirstPage()
        firstPage()!!.requireView().findViewById<View>(ResourceIds.actionButton).performClick()
        // The first page's button moved the pager to item 1.
        assertEquals(1, pager().currentItem)
    }

    @Test
    fun theNewFlowTurnsThePagesByItselfAndOffersItsButtonOnTheLast() {
        AppPreferences.getInstance().setOnboardingFlowNew("new")
        val onboarding = Robolectric.buildActivity(OnBoardingByStepActivity::class.java).setup().get()
        val next = onboarding.findViewById<TextView>(ResourceIds.actionText)
        // INVISIBLE rather than GONE: the button is hidden but keeps its place in the layout.
        assertEquals(View.INVISIBLE, next.visibility)

        // The countdown (5.9 s) turns a page every 2 s; the button shows on the last page.
        shadowOf(onboarding.mainLooper).idleFor(Duration.ofSeconds(7))
        assertEquals(View.VISIBLE, next.visibility)
        assertEquals(onboarding.getString(R.string.onboarding_last_page_action), next.text)
        next.performClick()
        // The last page's button goes to home.
        assertEquals(HomeActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
    }
}
