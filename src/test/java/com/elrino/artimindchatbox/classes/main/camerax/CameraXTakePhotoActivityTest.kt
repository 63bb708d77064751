package com.elrino.artimindchatbox.classes.main.camerax

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CameraXTakePhotoActivityTest {
    @Test
    fun withoutAnyCameraTheCaptureScreenSaysSoAndCloses() {
        val camera = Robolectric.buildActivity(CameraXTakePhotoActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (!camera.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(camera.isFinishing)
        assertEquals("Back and front camera are unavailable", ShadowToast.getTextOfLatestToast())
    }
}
