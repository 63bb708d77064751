package com.elrino.artimindchatbox.classes.main.onboard.newboard

import com.elrino.artimindchatbox.utils.AppPreferences
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingNewActivityTest {
    // With every page flag off (their defaults) there is no page to show: the screen opens the next step.
    @Test
    fun noOnboardingPageGoesOnToTheNextScreen() {
        AppPreferences.getInstance().apply {
            setFirstOnboardScr(false)
            setSecondOnboardScr(false)
            setLastOnboardScr(false)
        }
        val screen = Robolectric.buildActivity(OnboardingNewActivity::class.java).setup().get()
        assertNotNull(shadowOf(screen).nextStartedActivity)
    }
}
