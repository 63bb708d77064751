package app.vsl.template4

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VslTemplate4ModuleTest {

    @Test
    fun introShowsOnFirstStartAndIsSkippedOnceLanguageAndOnboardingAreDone() {
        val module = VslTemplate4Module.getInstance()
        module.initPreferences(ApplicationProvider.getApplicationContext<Application>())

        assertTrue(module.shouldShowIntro())
        assertFalse(module.shouldShowLanding())

        // What the language screen and the last onboarding page save
        module.setLanguageSelected(true)
        module.setLanguageCode("fr")
        module.setOnboardingPending(false)

        // The next start: no intro, the landing instead
        assertFalse(module.shouldShowIntro())
        assertFalse(module.shouldShowOnboarding())
        assertTrue(module.shouldShowLanding())
    }
}
