/*
 * Loads a banner through the high-floor-then-all-price strategy in Robolectric, where both units
 * fail. The test expects the result to name the all-price unit, the registered callback to hear
 * both failures, and the loading flag to be cleared afterwards.
 */
package ads.banner.strategy

import admodel.AdError
import ads2.AdSize
import ads2.Placement
import adsdk.AdCallback
import adunit.AdUnitId
import android.app.Activity
import com.ads.control.helper.banner.params.BannerResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerLoadStrategyTest {
    @Test
    fun failedHighFloorBannerFallsBackToTheAllPriceUnitAndReportsItsFailure() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The high-floor unit comes first and the all-price unit second.
        val strategy = BannerLoadHighFloorAlternateStrategy(AdUnitId("high"), AdUnitId("all"), Placement.Normal, AdSize.ADAPTIVE)
        val failed = mutableListOf<String>()
        strategy.loader.addAdCallback(object : AdCallback() {
            override fun onAdFailedToLoad(error: AdError?) {
                failed += error!!.message
            }
        })

        val result = strategy.loadAd(activity)

        assertEquals("all", (result as BannerResult.FailToLoad).adUnitId)
        // Two failures, one per unit: the high-floor failure is reported as well as the
        // fallback's.
        assertEquals(2, failed.size)
        assertFalse(strategy.isLoading)
    }
}
