/*
 * Opens the photo capture screen under Robolectric, where no camera exists. It checks that the
 * screen closes itself after a toast saying neither the back nor the front camera is available.
 */
package com.elrino.artimindchatbox.classes.main.camerax

import android.os.Looper
import host.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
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
        // Each pass idles the main looper by 100 ms, so delayed camera setup and the finish can
        // run before isFinishing is read.
        waitFor(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); camera.isFinishing }
        assertEquals("Back and front camera are unavailable", ShadowToast.getTextOfLatestToast())
    }
}
