package com.elrino.artimindchatbox.cmp

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.resources2.ResourceIds
import app.resources2.ResourceIds2
import com.elrino.artimindchatbox.classes.main.onboard.OnBoardingByStepActivity
import com.elrino.artimindchatbox.classes.main.splash.SplashActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConsentCustomActivityTest {
    private fun idle() = repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    @Test
    fun firstStartAsksConsentThenGoesOnToOnboardingOnceItIsGiven() {
        AppPreferences.getInstance().setEnableUmp(true)
        AppPreferences.getInstance().setConsentConfig1(true)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val asked = shadowOf(splash).nextStartedActivityForResult
        assertEquals(ConsentCustomActivity::class.java.name, asked.intent.component!!.className)

        val consent = Robolectric.buildActivity(ConsentCustomActivity::class.java, asked.intent).setup()
        consent.get().findViewById<View>(ResourceIds.resId2131362065).performClick()
        assertTrue(consent.get().isFinishing)
        consent.pause().stop().destroy()
        assertTrue(AppPreferences.getInstance().isConvert1Shown())

        // The UMP form stores the IAB TCF purpose flags; purpose 1 given.
        splash.getSharedPreferences("${splash.packageName}_preferences", Context.MODE_PRIVATE)
            .edit().putString("IABTCF_PurposeConsents", "1111").commit()
        shadowOf(splash).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(OnBoardingByStepActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun versionOneAsksWithTheTutorialAndARefusalAsksAgainWithTheOtherScreen() {
        AppPreferences.getInstance().setEnableUmp(true)
        AppPreferences.getInstance().setConsentConfig1(true)
        AppPreferences.getInstance().setRequestConsentFlow("v1")

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val first = shadowOf(splash).nextStartedActivityForResult
        assertEquals(ConsentTutorialActivity::class.java.name, first.intent.component!!.className)
        val tutorial = Robolectric.buildActivity(ConsentTutorialActivity::class.java, first.intent).setup()
        // The button the tutorial binds as its subtitle (the layout's footer text view).
        val button = tutorial.get().findViewById<TextView>(ResourceIds.statsFooterText)
        assertEquals(tutorial.get().getString(ResourceIds2.first_consent_button_text), button.text)
        button.performClick()
        assertTrue(tutorial.get().isFinishing)
        tutorial.pause().stop().destroy()

        // UMP finds no consent stored: the splash asks again, now with the custom screen.
        shadowOf(splash).receiveResult(first.intent, Activity.RESULT_CANCELED, null)
        idle()
        val second = shadowOf(splash).nextStartedActivityForResult
        assertEquals(ConsentCustomActivity::class.java.name, second.intent.component!!.className)

        splash.getSharedPreferences("${splash.packageName}_preferences", Context.MODE_PRIVATE)
            .edit().putString("IABTCF_PurposeConsents", "1111").commit()
        shadowOf(splash).receiveResult(second.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(OnBoardingByStepActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
