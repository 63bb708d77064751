/*
 * Loads an app-open ad with a high and a low unit in Robolectric, where both fail, and expects no
 * result. The load runs in a Main-dispatcher coroutine, and idling the main looper drives it to
 * completion so the result can be read synchronously.
 */
package app.ads2

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun appOpenAdThatFailsOnBothFloorsGivesNoResult() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val result = CoroutineScope(Dispatchers.Main).async {
            AppOpenAdManager.loadAdForUnitId(activity, AdUnitId.AdUnitIdDouble("high", "low"))
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(result.isCompleted)
        // getCompleted throws unless the deferred is done, which is why completion is checked
        // first.
        assertNull(result.getCompleted())
    }
}
