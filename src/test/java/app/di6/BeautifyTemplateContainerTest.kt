package app.di6

import adstate.AdStateStore
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.bridge.AppBridge
import app.settings.ApiSettings
import com.elrino.beautify_template.internal.ui.activity.BeautifyTemplateViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import module.api.CountProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import rewardconfig.RewardTemplateConfig
import sdk.ExtendedSdkInfo
import sdk.SdkInfo
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class BeautifyTemplateContainerTest {

    @Before
    fun initContainer() {
        if (runCatching { DIContainer.appContext }.isSuccess) return
        val retries = object : CountProvider { override fun count() = 3 }
        val module = object : ExtendedSdkInfo, CountProvider by retries, AdStateStore by RewardTemplateConfig() {}
        val bridge = object : AppBridge {
            override fun clearSession() {}
            override fun showDialog(message: String?, activity: WeakReference<Activity>) {}
            override fun reportError(title: String?, message: String?, activity: WeakReference<Activity>, code: String, domain: String, file: String) {}
            override fun logEvent(event: String, prefix: String) {}
            override fun openLink(activity: WeakReference<Activity>, link: String, name: String?) {}
            override fun trackTiming(category: String, name: String, start: Long, state: Long, tag: String) {}
        }
        val settings = object : ApiSettings {
            override val keyPrefix = ""
            override val keySecret = ""
            override val region = ""
            override val expiresAt = 0L
            override val version = ""
            override val isEnabled = true
            override val timeoutMillis = 30_000L
            override val apiKey = ""
        }
        val sdk = object : SdkInfo {
            override val sdkVersion = "1"
            override fun getAppId() = "app"
            override fun getChannel() = "test"
            override fun getDeviceId() = "device"
            override fun getUserId() = "user"
        }
        DIContainer.init(ApplicationProvider.getApplicationContext(), module, bridge, settings, sdk)
    }

    @Test
    fun containerBuildsTheTemplateViewModelOncePerScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = DIContainer.viewModelFactory.create(activity, BeautifyTemplateViewModel::class.java)
        assertSame(viewModel, DIContainer.viewModelFactory.create(activity, BeautifyTemplateViewModel::class.java))
        // No generation yet: the free generations (3 by default) are left, so no reward ad is asked for.
        assertTrue(viewModel.shouldShowRewardAd())
    }

    @Test
    fun stylesFallBackToTheBundledDefaultsWhileRemoteConfigHasNone() {
        val styles = runBlocking { DIContainer.apiClient.getDataStyleFromRemote().first() }
        assertEquals(listOf("Natural", "Glam", "Soft Pink"), styles.map { it.styleName })
    }

    @Test
    fun interstitialThatFailsToLoadLetsTheFlowGoOn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val ads = DIContainer.coreServices.dataStore
        var nextRan = false
        ads.showAdThenNext(WeakReference(activity)) { nextRan = true }
        // No ad was ready: the action runs at once and the next ad is requested.
        assertTrue(nextRan)
        ShadowLooper.idleMainLooper()
        // Both the high-floor load and its fallback failed; nothing is left loading.
        assertNull(ads.currentAd)
    }
}
