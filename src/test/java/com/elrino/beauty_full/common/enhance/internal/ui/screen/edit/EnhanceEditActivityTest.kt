/*
 * Robolectric tests of the enhance editor against a local AiBackendServer. openEditor writes a
 * blank 8x8 PNG and opens the editor through LanvoTorEnhanceEntry, building the activity from the
 * started intent. The tests check, in turn: the banner ad slot's load attempts through log lines,
 * back navigation to the feature list, and analytics events parsed from the "Analytics" log tag by
 * events. The last test runs a full generate, compare, reward-offer and approve cycle, and resets
 * the module's stored key and count afterwards, because they outlive the test.
 */
package com.elrino.beauty_full.common.enhance.internal.ui.screen.edit

import aibackend.AiBackendServer
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import analytics8.AnalyticsPluginRegistry
import app.analytics.sink.FirebaseEventSink
import app.analytics.sink.LogEventSink
import app.ads.store.ImagePrefs
import app.container.AppContainer
import app.core.LabelIds
import app.core.ViewIds
import app.databinding.CardLayoutBinding2
import app.databinding.ContentBinding
import app.dialog4.ContentDialogFragment
import app.dialog4.ContentDialogType
import app.ralleza.LanvoTorEnhanceEntry
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import enhance.edit.EnhanceEditViewModel
import host.bindingOf
import host.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class EnhanceEditActivityTest {
    /**
     * JUnit makes a new instance per test, so each test has its own server, stopped in tearDown.
     */
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun openEditor(): EnhanceEditActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val photo = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LanvoTorEnhanceEntry.getModule().openEnhanceEdit(caller, photo.path, false)
        return Robolectric.buildActivity(EnhanceEditActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    @Test
    fun bannerSlotAsksBothPriceTiersAndIsHiddenWhenNeitherLoads() {
        val editor = openEditor()
        // Runs the ad loads posted to the main looper, so their log lines exist before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle()

        // With the remote-config defaults (both style-banner switches on) the slot is a price-tier
        // banner: its high-floor unit is asked first, then its all-price unit, and both fail.
        val asked = ShadowLog.getLogsForTag("FOR_TESTER_AD_STATE").map { it.msg }
        // Two "starting load" and two "load error" lines mean both units were tried and both
        // failed.
        assertEquals(2, asked.count { "starting load" in it })
        assertEquals(2, asked.count { "load error" in it })
        assertEquals(View.GONE, editor.findViewById<View>(ViewIds.contentFrameOne).visibility)
    }

    @Test
    fun backGoesOnToTheFeatureListWhenTheExitInterstitialCannotShow() {
        val editor = openEditor()

        editor.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // With no interstitial to show, back still starts AllFeatureActivity and finishes the
        // editor.
        assertEquals(AllFeatureActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        assertTrue(editor.isFinishing)
    }

    /**
     * Only the application context's connectivity is set here.
     */
    private fun onWifi() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
    }

    @Test
    fun generateTapReachesTheSinksWithItsParamsAndTiming() {
        onWifi()
        val editor = openEditor()
        // The registry holds exactly these two sinks, in this order.
        assertEquals(listOf(FirebaseEventSink::class, LogEventSink::class), AnalyticsPluginRegistry.getOrCreate().getPlugins().map { it::class })

        editor.findViewById<View>(ViewIds.contentNameText).performClick()
        // The loop polls for up to 10 000 ms, idling the main looper every 20 ms. It does not fail
        // on timeout: the single() calls below fail if an event is missing.
        val end = System.currentTimeMillis() + 10_000
        while (events("generate_result").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val generate = events("generate").single()
        // The event must carry feature and style "enhance", an empty option, this sdk version and
        // a numeric time_to_action. Passing generate as the message shows it on failure.
        assertTrue(generate, Regex("""params\(feature_name:enhance,sdk_version:1\.2\.1-alpha08,option:,style:enhance,time_to_action:(\d+)\)""").matches(generate))
        // Both timings are measured from this screen's marks, not from the epoch.
        val result = events("generate_result").single()
        val timing = Regex("""status:\w+,failed_reason:\w*,time_to_action:(\d+),time_to_solution:(\d+)\)""").find(result)
        // Each timing must be under 60 000 ms. A value counted from the epoch would be far larger,
        // so this check separates screen-relative timings from epoch ones.
        assertTrue(result, timing != null && timing.groupValues.drop(1).all { it.toLong() < 60_000 })
        assertTrue(Regex("""time_to_action:(\d+)""").find(generate)!!.groupValues[1].toLong() < 60_000)
    }

    @Test
    fun generateSendsThePhotoAndShowsTheEnhancedOneToCompareWhichApproveHandsOn() {
        onWifi()
        // The service key remote config would have stored.
        val prefs = AppContainer.serviceRegistry.storage
        // The finally block resets this key and the enhance count whether or not the test passes.
        prefs.setApiKey("key-from-remote-config")
        try {
            val editor = openEditor()
            val viewModel = AppContainer.viewModelCreator.createViewModel(editor, EnhanceEditViewModel::class.java)
            val screen = bindingOf<ContentBinding>(editor)

            assertEquals(editor.getString(LabelIds.aiEnhance), screen.btnGenerate.text.toString())
            screen.btnGenerate.performClick()
            // replayCache holds the last emitted path, so a non-null first entry means generation
            // has emitted.
            waitFor(30_000) { viewModel.resultFlow.replayCache.firstOrNull() != null }
            val enhanced = viewModel.resultFlow.replayCache.single()!!
            // The 8-pixel-wide input comes back 16 wide.
            assertEquals(16, BitmapFactory.decodeFile(enhanced).width)
            // The crop view shows the enhanced image only after a later update, so the test waits
            // for its bitmap width to reach 16.
            waitFor { (screen.cropView.drawable as? BitmapDrawable)?.bitmap?.width == 16 }
            assertEquals(View.INVISIBLE, screen.imgOriginal.visibility)

            // Compare: while held, the original shows in place of the enhanced photo.
            val time = SystemClock.uptimeMillis()
            // DOWN shows the original and hides the crop view, and UP hides the original again.
            screen.imgCompare.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            assertEquals(View.VISIBLE, screen.imgOriginal.visibility)
            assertEquals(View.INVISIBLE, screen.cropView.visibility)
            screen.imgCompare.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 1f, 1f, 0))
            assertEquals(View.INVISIBLE, screen.imgOriginal.visibility)

            // The free enhance is used: another one first offers a reward ad.
            screen.btnGenerate.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails unless exactly one ContentDialogFragment is attached.
            val offer = editor.supportFragmentManager.fragments.filterIsInstance<ContentDialogFragment>().single()
            val offerScreen = DataBindingUtil.getBinding<CardLayoutBinding2>(offer.requireView())!!
            assertEquals(editor.getString(ContentDialogType.ShowAdsReward.titleRes), offerScreen.valueThree.text)
            // Taken, with no reward ad to show, the next enhance goes on.
            offerScreen.imageFrame.performClick()
            // The test waits for a path that differs from the first enhance's.
            waitFor(30_000) { viewModel.resultFlow.replayCache.single().let { it != null && it != enhanced } }
            // Two generate events in total, one for each enhance.
            assertEquals(2, events("generate").size)

            // Approve (beside close, both with a size to tap) keeps the latest enhanced photo as the current one and
            // goes on to the feature list.
            assertTrue(listOf(screen.imgApprove, screen.ivClose).all { it.width > 0 && it.height > 0 })
            screen.imgApprove.performClick()
            // The current image is the second, latest enhanced path.
            assertEquals(viewModel.resultFlow.replayCache.single(), ImagePrefs.currentImage)
            assertEquals(AllFeatureActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
            assertTrue(editor.isFinishing)
        } finally {
            // The module's preferences outlive the test's application.
            prefs.setApiKey("")
            prefs.setEnhanceGenCount(0)
        }
    }

    /**
     * Strips the log prefix, keeps messages for the named event, and returns the text after "), ".
     * For example, "eventName(generate), params(...)" becomes "params(...)".
     */
    private fun events(name: String) = ShadowLog.getLogsForTag("Analytics").map { it.msg.substringAfter("Received analytics event: ") }
        .filter { it.startsWith("eventName($name)") }.map { it.substringAfter("), ") }
}
