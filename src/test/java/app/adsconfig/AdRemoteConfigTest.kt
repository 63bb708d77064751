/*
 * Registers an enable_all_ads default of false with AdRemoteConfig, then checks that the splash
 * interstitial and onboarding native flags read false while showInterSplashHome stays true.
 */
package app.adsconfig

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdRemoteConfigTest {
    @Test
    fun enableAllAdsOffFromRemoteConfigTurnsTheAdSlotsOffButNotTheSplashSwitches() {
        AdRemoteConfig.setApplication(ApplicationProvider.getApplicationContext<Application>())
        // Baseline: with only the application set and no defaults registered, the splash
        // interstitial flag reads true.
        assertTrue(AdRemoteConfig.showSplashNInterEnabled)

        val remote = FirebaseRemoteConfig.getInstance()
        val defaults = remote.setDefaultsAsync(mapOf("enable_all_ads" to false))
        // setDefaultsAsync returns a task, so the test polls until it completes before the
        // defaults are registered and read.
        waitFor { defaults.isComplete }
        AdRemoteConfig.registerDefaults(remote)

        assertFalse(AdRemoteConfig.showSplashNInterEnabled)
        assertFalse(AdRemoteConfig.showOnb1NativeEnabled)
        assertTrue(AdRemoteConfig.showInterSplashHome)
    }
}
