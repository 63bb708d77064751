package app.ads2

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {
    @Test
    fun appOpenAdThatFailsOnBothFloorsGivesNoResult() = runBlocking {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        assertNull(AppOpenAdManager.loadAdForUnitId(activity, AdUnitId.AdUnitIdDouble("high", "low")))
    }
}
