/*
 * Checks the start-up of the App that Robolectric creates. It covers the singletons start-up
 * wires, settings and DataStore data that survive a second onCreate, remote config reading this
 * app's own preferences, and the ANR watchdog's log line. The second test resets the shadow
 * context and calls onCreate again, so the preferences holder is rebuilt and read back from disk.
 */
package com.elrino.artimindchatbox

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.adsconfig.AdRemoteConfig
import app.cache.DataStores
import com.elrino.artimindchatbox.utils.AppPreferences
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.FirebaseApp
import com.telsalia.datastore.CustomColorEntry
import com.telsalia.datastore.TutorialColorPalette
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Robolectric builds a new application for each test, so each test sees its own start.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun startWiresEachHolderOnce() {
        assertSame(app, App.getInstance())
        assertSame(app.preferences, AppPreferences.getInstance())
        assertSame(AppPreferences.getInstance(), AppPreferences.getInstance())
        // Exactly one Firebase app is expected; a second initialisation during start would make
        // this two.
        assertEquals(1, FirebaseApp.getApps(app).size)
        assertTrue(Fresco.hasBeenInitialized())
    }

    @Test
    fun settingsSurviveTheAppBeingCreatedAgain() {
        val before = AppPreferences.getInstance()
        // This value is written before the reset, so the later read must come from the preferences
        // file and not from the old object.
        before.setUserOpenAppCount(7)
        // A new process: the preferences files are read again from disk.
        ShadowContextImpl.reset()
        app.onCreate()
        // A different holder shows that onCreate rebuilt it rather than reusing the cached one.
        assertNotSame(before, AppPreferences.getInstance())
        assertEquals(7, AppPreferences.getInstance().getUserOpenAppCount())

        runBlocking {
            // DataStore's updateData returns only after the new data has been persisted.
            DataStores.getColorPaletteStore(app).updateData {
                TutorialColorPalette.newBuilder()
                    .addAllCustomColors(listOf(CustomColorEntry.newBuilder().setColorId("c1").setColorValue("#FF0000").build()))
                    .build()
            }
        }
        // The file is parsed directly rather than through the store, so the check covers what
        // reached disk at that path.
        val onDisk = File(app.filesDir, "datastore/onboarding_color_palette.pb").inputStream().use { TutorialColorPalette.parseFrom(it) }
        assertEquals("#FF0000", onDisk.getCustomColors(0).colorValue)
    }

    @Test
    fun firstOpenRemoteConfigReadsThisAppsPreferences() {
        // commit, unlike apply, writes synchronously, so the false value is on disk before the
        // flag is read.
        app.getSharedPreferences("vsl_template4_remote_first_open", Context.MODE_PRIVATE)
            .edit().putBoolean("show_102_spl_n_inter", false).commit()
        assertFalse(AdRemoteConfig.showSplashNInterEnabled)
    }

    // The start's ANR watchdog logs a main thread blocked past its time-out (5 s).
    @Test
    fun theWatchdogLogsABlockedMainThread() {
        // Polls for up to 10 s, twice the watchdog's time-out, in 250 ms steps. Robolectric runs
        // the test on the main thread, so these sleeps are what block it.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowLog.getLogsForTag("ElrinoDetectANR").none { it.msg.contains("is blocking main thread") }) {
            // check throws IllegalStateException with this message once the deadline has passed.
            check(System.currentTimeMillis() < end) { "no ANR logged" }
            Thread.sleep(250)
        }
    }
}
