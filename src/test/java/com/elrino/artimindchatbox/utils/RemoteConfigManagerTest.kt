/*
 * Robolectric tests of how remote-config values reach AppPreferences and the repositories that
 * read them. The first test waits for the app's own startup fetch, which finishes with no server,
 * and checks the preference values that remain. The second bypasses the network: it sets Firebase
 * Remote Config defaults, waits for them to store, then pushes them through
 * RemoteConfigManager.applyConfig. The third stores only a style category and reads the for-you
 * styles. All three share the AppPreferences, FirebaseRemoteConfig and NotificationRepositoryImpl
 * singletons, so values written by one test stay visible in the same process.
 */
package com.elrino.artimindchatbox.utils

import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.data.NotificationRepositoryImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {
    @Test
    fun withoutAServerTheFetchCompletesAndTheCodesDefaultsStay() {
        // The flag holds null or false until App's fetch completes, whether it succeeds or fails.
        // Reading preferences earlier could see a half-applied state.
        waitFor { App.getRemoteConfigFetched().value == true }
        assertEquals(true, App.getRemoteConfigFetched().value)
        val prefs = AppPreferences.getInstance()
        assertTrue(prefs.getRewardGen())
        assertEquals("1,2,3,4,5", prefs.getRateOutApp())
        assertEquals(3, prefs.getFailedTimes())
    }

    // The splash reads its consent switches, the home its banner templates (the app bundles none).
    @Test
    fun theSplashAndHomeReadTheValuesThatTheFetchStores() {
        val prefs = AppPreferences.getInstance()
        // This is checked before applying, so the later true reading can only come from
        // applyConfig.
        assertFalse(prefs.isUmpEnabled())
        val remote = FirebaseRemoteConfig.getInstance()
        val defaults = remote.setDefaultsAsync(
            mapOf(
                "enable_ump" to true, "request_consent_flow" to "v2", "consent_config_1" to true,
                "style_banner" to """[{"id":"b1","name":"Neon","thumbnail":"cdn.example/neon.png","type":"premium"}]""",
            )
        )
        // setDefaultsAsync returns a Task. Calling applyConfig before it completes would read the
        // previous values.
        waitFor { defaults.isComplete }
        RemoteConfigManager.applyConfig(remote)
        assertTrue(prefs.isUmpEnabled())
        assertEquals("v2", prefs.getConsentVersion())
        assertTrue(prefs.isConfig1Enable())
        // The defaults map holds no notification-permission entry, and this is expected to stay
        // false.
        assertFalse(prefs.isRequestNotificationPermission())
        // runBlocking is used because getStylesFromConfig is a suspend function and the test runs
        // on a plain thread.
        val banners = runBlocking { NotificationRepositoryImpl.getInstance().getStylesFromConfig() }
        assertEquals(listOf("cdn.example/neon.png"), banners.map { it.thumbnail })
    }

    // With a style config stored but no for-you config, the for-you styles are the bundled ones.
    @Test
    fun withoutAForYouConfigTheBundledForYouStylesAreRead() {
        waitFor { App.getRemoteConfigFetched().value == true }
        AppPreferences.getInstance().setStyleCategory("""[{"id":"c1","name":"Trending"}]""")
        // The stored category JSON holds one entry, "c1", and no for-you list.
        val styles = NotificationRepositoryImpl.getInstance().getStyleModels()
        assertEquals(listOf("style-anime", "style-oil", "style-sketch"), styles.map { it.id })
    }
}
