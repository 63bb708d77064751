package app.adsconfig

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdRemoteConfigTest {
    @Test
    fun enableAllAdsOffFromRemoteConfigTurnsTheAdSlotsOffButNotTheSplashSwitches() {
        AdRemoteConfig.setApplication(ApplicationProvider.getApplicationContext<Application>())
        assertTrue(AdRemoteConfig.showSplashNInterEnabled)

        val remote = FirebaseRemoteConfig.getInstance()
        val defaults = remote.setDefaultsAsync(mapOf("enable_all_ads" to false))
        val deadline = System.currentTimeMillis() + 10_000
        while (!defaults.isComplete && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        AdRemoteConfig.registerDefaults(remote)

        assertFalse(AdRemoteConfig.showSplashNInterEnabled)
        assertFalse(AdRemoteConfig.showOnb1NativeEnabled)
        assertTrue(AdRemoteConfig.showInterSplashHome)
    }
}
