/*
 * Checks that recreating the generating screen while its expand request is still pending neither
 * sends the request twice nor loses the result. The backend's image-ai route counts each call and
 * then blocks on a latch, so the request stays open across the recreate. The latch is released
 * only after the recreate, and the expanded PNG then comes back. The test expects the screen to
 * have started a next activity within 100 ms and the counter to read exactly one.
 */
package com.elrino.artimindchatbox.classes.main.synevan.ui.generating

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import aibackend.AiBackendServer
import aibackend.PhotoToolRoutes
import host.nextStarted
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SyneVanGeneratingActivityTest {
    @Test
    fun screenRecreatedWhileGeneratingSendsOneRequestAndOpensTheResult() {
        val backend = AiBackendServer.start()
        try {
            val requests = AtomicInteger()
            val answer = CountDownLatch(1)
            backend.route("POST", "/api/v4/image-ai") { call ->
                requests.incrementAndGet()
                // Holds the backend thread here until countDown below, so no answer can reach the
                // first activity instance before it is torn down.
                answer.await()
                backend.png(PhotoToolRoutes.expand(call))
            }
            val app = RuntimeEnvironment.getApplication()
            val photo = File(app.cacheDir, "picked.png").apply {
                outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            val intent = Intent(app, SyneVanGeneratingActivity::class.java).putExtra("ARG_PHOTO_PATH_ORIGIN", photo.path)

            val generating = Robolectric.buildActivity(SyneVanGeneratingActivity::class.java, intent).setup()
            // Recreate comes before countDown. If the new instance sent its own request, the
            // counter would read 2.
            generating.recreate()
            answer.countDown()

            assertNotNull(nextStarted(generating.get(), Duration.ofMillis(100)))
            assertEquals(1, requests.get())
        } finally {
            backend.stop()
        }
    }
}
