package lanvotor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LanvoTorTest {
    @Test
    fun theRemoveObjectModuleOpensTheEraseScreenOnThePickedPhoto() {
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply {
            val photo = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        LanvoTor.createActionHandler().openEraseScreen(picker, picked.path, true)
        val intent = shadowOf(picker).nextStartedActivity
        assertEquals(picked.path, intent.getStringExtra("key_bundle_path_image_origin"))

        @Suppress("UNCHECKED_CAST")
        val erase = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(erase.isFinishing)
    }
}
