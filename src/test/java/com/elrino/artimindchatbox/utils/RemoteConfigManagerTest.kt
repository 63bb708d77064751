package com.elrino.artimindchatbox.utils

import android.os.Looper
import com.elrino.artimindchatbox.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {
    @Test
    fun withoutAServerTheFetchCompletesAndTheCodesDefaultsStay() {
        val deadline = System.currentTimeMillis() + 30_000
        while (App.getRemoteConfigFetched().value != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, App.getRemoteConfigFetched().value)
        val prefs = AppPreferences.getInstance()
        assertTrue(prefs.getRewardGen())
        assertEquals("1,2,3,4,5", prefs.getRateOutApp())
        assertEquals(3, prefs.getFailedTimes())
    }
}
