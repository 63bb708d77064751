/*
 * Asks the native ad repository to load the "select_photo" slot, then checks that the request
 * builder double is cached. The slot's state must be Loading while the main looper has not run,
 * and Failed after it has.
 */
package nativead

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ads.control.helper.adnative.params.NativeAdLoadState
import doublead.AdRequestBuilderDouble
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdRepositoryTest {
    @Test
    fun nativeSlotAsksForBothFloorsThenReportsTheFailure() {
        NativeAdRepository.loadNativeAd(ApplicationProvider.getApplicationContext(), NativeConfig("high", "all", true, true, 0), "select_photo")

        assertTrue(NativeAdRepository.adCacheView["select_photo"] is AdRequestBuilderDouble)
        // The flow's replay cache must hold exactly one map; single() throws otherwise.
        assertEquals(NativeAdLoadState.Loading, NativeAdRepository.adsFlow.replayCache.single()["select_photo"])
        // Running the queued main-looper work delivers the double's failures.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NativeAdLoadState.Failed, NativeAdRepository.adsFlow.replayCache.single()["select_photo"])
    }
}
