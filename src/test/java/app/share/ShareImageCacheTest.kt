package app.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.ads.store.KoinStarter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareImageCacheTest {
    init {
        host.forgetFileProviderRoots()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun savedImageReadsBackFromTheCacheDirectory() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        KoinStarter.startKoin(context, emptyList())
        val image = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

        val file = saveToCache(image)

        assertEquals(context.cacheDir, file.parentFile)
        val read = BitmapFactory.decodeFile(file.absolutePath)
        assertEquals(8, read.width)
        assertEquals(6, read.height)
    }
}
