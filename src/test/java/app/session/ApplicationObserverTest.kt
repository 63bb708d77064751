package app.session

import aibackend.AiBackendServer
import com.elrino.artimindchatbox.classes.main.splash.SplashActivity
import host.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The server-time observer that the app's start-up adds to the process lifecycle. A class of its own: androidx.startup
 * starts the process lifecycle once per process, as Android does, and Surefire gives each test class a process.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationObserverTest {
    // The app comes to the foreground (its launcher screen): the observer takes the server's clock.
    @Test
    fun comingToTheForegroundTakesTheServersTime() {
        val backend = AiBackendServer.start()
        try {
            backend.route("GET", "/timestamp") { backend.json(mapOf("data" to mapOf("timestamp" to System.currentTimeMillis() + 3_600_000))) }
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            waitFor { TimeSync.getCurrentServerTime() - System.currentTimeMillis() > 3_000_000 }
        } finally {
            backend.stop()
        }
    }
}
