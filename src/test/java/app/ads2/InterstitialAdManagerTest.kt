/*
 * Covers two interstitial paths. When every tier fails, the load returns null, the log shows each
 * tier failing from high to low, and showAdOrProceed still runs the caller's action once. When an
 * ad is shown, the action runs once the show ends, which the test drives by stepping the main
 * looper.
 */
package app.ads2

import admodel.AdContent
import admodel.AdType
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class InterstitialAdManagerTest {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun flowBehindAnInterstitialGoesOnWhenEveryTierFails() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val ad = CoroutineScope(Dispatchers.Main).async {
            InterstitialAdManager.loadInterstitialAd(activity, AdUnitId.AdUnitIdTriple("high", "medium", "low"))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // getCompleted throws if the looper idle left the load unfinished.
        assertNull(ad.getCompleted())
        val failures = ShadowLog.getLogsForTag("loadInterstitial").map { it.msg }
        // drop(1) skips the first line logged under the tag; the remaining lines must be the three
        // tiers' failures in order.
        assertEquals(listOf("high onAdFailedToLoad", "medium onAdFailedToLoad", "low onAdFailedToLoad"), failures.drop(1))

        var next = 0
        // showAd is true but no ad loaded, yet the action must still run once.
        InterstitialAdManager.showAdOrProceed(activity, showAd = true) { next++ }
        assertEquals(1, next)
    }

    @Test
    fun callerActionRunsWhenTheShownInterstitialHandsOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Its only override is the INTERSTITIAL type.
        val ad = object : AdContent() {
            override fun getAdType() = AdType.INTERSTITIAL
        }

        var next = 0
        InterstitialAdManager.showInterstitialAd(activity, ad, onNextAction = { next++ })
        // The stand-in SDK hands on to the next action once its show ends.
        val looper = shadowOf(Looper.getMainLooper())
        // Runs queued tasks one at a time and stops as soon as the action has run; ten tasks
        // bounds the wait.
        repeat(10) { if (next == 0) looper.runOneTask() }
        assertEquals(1, next)
    }
}
