package com.elrino.artimindchatbox.classes.main.settings

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.elrino.artimindchatbox.utils.AppPreferences
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertFalse
import app.config7.BillingRemoteConfigHolder
import app.resources2.ResourceIds
import app.resources2.ResourceIds2
import billing.AppConfig
import com.elrino.artimindchatbox.classes.india.home.HomeActivity
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.classes.us.sub.convert.UsSubscriptionConvertThreePackageActivity
import com.elrino.billing.ui.VslBillingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.OnboardingAdapterListener
import java.util.concurrent.TimeUnit

/** The settings screen, as the home screens open it (MainActivity, its navigation graph's start). */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        BillingRemoteConfigHolder.getInstance().init(app)
    }

    @After
    fun tearDown() {
        AppConfig.getInstance().setPurchased(false)
    }

    private fun openSettings(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(mainLooper).idle()
    }

    // Privacy opens its page in a browser, terms (no browser for it) says so, share sends the store link,
    // the purchase row opens the paywall the navigator picks for the settings trigger, and the premium
    // banner (shown when the remote paywall system names the settings) opens the billing screen.
    @Test
    fun linksShareAndThePurchaseRowDoWhatTheirCodeSays() {
        app.getSharedPreferences("vsl_billing_remote_config", Context.MODE_PRIVATE).edit()
            .putString("paywall_remote_system", "setting").commit()
        val browser = ComponentName(app.packageName, "Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https"); addDataAuthority("policies.example", null)
            addDataPath("/privacy-policy/home", 0)
        })
        val activity = openSettings()
        val started = shadowOf(activity)

        activity.click(ResourceIds.resId2131362202)
        assertEquals("https://policies.example/privacy-policy/home", started.nextStartedActivity.dataString)

        activity.click(ResourceIds.resId2131362203)
        assertEquals(app.getString(ResourceIds2.errorNoBrowser), ShadowToast.getTextOfLatestToast())
        assertEquals(null, started.nextStartedActivity)

        activity.click(ResourceIds.resId2131363055)
        val share = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))

        activity.click(ResourceIds.resId2131362979)
        val paywall = started.nextStartedActivity
        assertEquals(UsSubscriptionConvertThreePackageActivity::class.java.name, paywall.component!!.className)
        assertEquals("screen_setting_banner_sub", paywall.getStringExtra("triggerFrom"))

        activity.click(ResourceIds.resId2131362259)
        val billing = started.nextStartedActivity
        assertEquals(VslBillingActivity::class.java.name, billing.component!!.className)
        assertEquals("setting", billing.getStringExtra("source"))
    }

    // The screen shows its title and each row the user taps has a size and names what it does.
    @Test
    fun rowsShowAndNameWhatTheyDo() {
        val activity = openSettings()
        shadowOf(activity.mainLooper).idle()
        assertEquals("Settings", activity.findViewById<TextView>(ResourceIds.resId2131362327).text.toString())
        for ((row, text) in listOf(ResourceIds.resId2131362200 to "Language", ResourceIds.resId2131363055 to "Share app",
                ResourceIds.resId2131362202 to "Privacy Policy", ResourceIds.resId2131362203 to "Terms of Service",
                ResourceIds.resId2131362979 to "Upgrade to Premium")) {
            val view = activity.findViewById<android.view.ViewGroup>(row)
            assertTrue(text, view.isShown && view.width > 0 && view.height > 0)
            val texts = ArrayList<String>()
            fun walk(v: View) { if (v is TextView) texts.add(v.text.toString()); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(view)
            assertTrue("$text in $texts", text in texts)
        }
    }

    // The language screen the row opens lists the languages one row each, below its bar.
    @Test
    fun languageScreenListsTheLanguagesBelowItsBar() {
        val activity = openSettings()
        activity.click(ResourceIds.resId2131362200)
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(ResourceIds.frame_list)
        assertTrue("rows shown: ${list.childCount}", list.childCount > 3)
        assertTrue(list.top >= activity.findViewById<View>(ResourceIds.status_bar).bottom)
        assertEquals(app.getString(ResourceIds2.language_title), activity.findViewById<TextView>(ResourceIds.resId2131363807).text)
    }

    // The language row opens the language screen, the saved language is named, the subscription
    // management row shows for a paying user only and opens the store's page, and close finishes.
    @Test
    fun languageSubscriptionManagementAndClose() {
        OnboardingAdapterListener(app).putString("LanguageAppCode", "fr")
        var activity = openSettings()
        assertEquals(View.GONE, activity.findViewById<View>(ResourceIds.resId2131363032).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(ResourceIds.resId2131362259).visibility)
        assertEquals(app.getString(ResourceIds2.languageFrench), activity.findViewById<TextView>(ResourceIds.resId2131363705).text)

        activity.click(ResourceIds.resId2131362200)
        val host = activity.supportFragmentManager.fragments.first() as NavHostFragment
        assertEquals(ResourceIds.signUpFragment, host.navController.currentDestination!!.id)

        AppConfig.getInstance().setPurchased(true) // test only: the store stand-in never answers paid
        activity = openSettings()
        assertEquals(View.VISIBLE, activity.findViewById<View>(ResourceIds.resId2131363032).visibility)
        activity.click(ResourceIds.resId2131363032)
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(activity).nextStartedActivity.dataString)

        // A paid user back from the paywall is sent home.
        activity.click(ResourceIds.resId2131362979)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_CANCELED, null)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.click(ResourceIds.resId2131362168)
        assertTrue(activity.isFinishing)
    }

    // Title taps (one counted per 0.7 s) pick a test region at six to eight and join the developer audience at ten.
    @Test
    fun titleTapsPickATestRegionAndJoinTheDeveloperAudience() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val activity = openSettings()
            val title = activity.findViewById<View>(ResourceIds.resId2131362327)
            fun tap() {
                title.performClick()
                clock.advanceTimeBy(1, TimeUnit.SECONDS)
            }
            title.performClick()
            tap() // within 0.7 s of the first: not counted
            repeat(5) { tap() }
            assertEquals("US", AppPreferences.getInstance().getRegionCode())
            assertEquals("Join US successfully", ShadowToast.getTextOfLatestToast())

            repeat(4) { tap() }
            assertTrue(AppPreferences.getInstance().getDevelopAudience())
            assertEquals("You joined Developer audience! v2.2.2", ShadowToast.getTextOfLatestToast())
            assertFalse(title.isClickable)
        } finally {
            RxJavaPlugins.reset()
        }
    }
}
