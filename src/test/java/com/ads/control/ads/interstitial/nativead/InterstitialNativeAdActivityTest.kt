package com.ads.control.ads.interstitial.nativead

import adsdk.AdCallback
import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The interstitial native ad screen opened for a key with no cached ad closes at once and tells its caller. */
@RunWith(RobolectricTestRunner::class)
class InterstitialNativeAdActivityTest {
    @Test
    fun withNoCachedAdTheScreenClosesAndTheCallerIsTold() {
        var closed = false
        InterstitialNativeAdManager.setCallback("no_ad_key", object : AdCallback() {
            override fun onAdClosed() {
                closed = true
            }
        })
        val screen = Robolectric.buildActivity(InterstitialNativeAdActivity::class.java,
            Intent().putExtra("NATIVE_PRELOAD_KEY", "no_ad_key")).setup().get()

        assertTrue(screen.isFinishing)
        assertTrue(closed)
    }
}
