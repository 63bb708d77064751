package app.cache

import aibackend.AiBackendServer
import android.content.Context
import android.graphics.BitmapFactory
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ImageCacheManagerTest {
    private val backend = AiBackendServer.start()

    @After
    fun tearDown() = backend.stop()

    // The splash's preload (the cache App installs) downloads the first-open image into the image
    // cache, from which it is read back with no network call.
    @Test
    fun preloadedImageIsReadBackFromTheCache() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val url = backend.baseUrl + "thumb/s1.png"
        val cache = ImageCacheManager.requireInstance()

        cache.preloadLfoImage(url)
        val deadline = System.currentTimeMillis() + 10_000
        while (!cache.isPreloadDone() && System.currentTimeMillis() < deadline) Thread.sleep(50)

        // Glide reads on a background thread only.
        val file = Executors.newSingleThreadExecutor()
            .submit<File> { Glide.with(context).downloadOnly().load(url).onlyRetrieveFromCache(true).submit().get() }.get()
        assertEquals(64, BitmapFactory.decodeFile(file.absolutePath).width)
    }
}
