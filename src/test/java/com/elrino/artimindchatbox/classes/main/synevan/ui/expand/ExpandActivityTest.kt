/*
 * Runs the expand (outpainting) flow across five screens against an AiBackendServer started and
 * stopped around each test. A picker activity asks Navigator to open ExpandActivity, and each
 * intent started by a screen is used to build the next one. The test checks that generating does
 * nothing without media permission. With permission it goes through the generating screen to a
 * result larger than the photo, and from there to a save-success screen showing that image. The
 * order matters because each screen is built only from the intent its predecessor started.
 */
package com.elrino.artimindchatbox.classes.main.synevan.ui.expand

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import aibackend.AiBackendServer
import app.billing.Navigator
import app.ui.binding.MainLayoutBinding
import com.elrino.artimindchatbox.classes.main.synevan.ui.generating.SyneVanGeneratingActivity
import com.elrino.artimindchatbox.classes.main.synevan.ui.result.SyneVanResultActivity
import com.elrino.artimindchatbox.classes.main.synevan.ui.save.SyneVanSaveSuccessActivity
import databinding.ActivityExpandBinding
import databinding.OutPaintingResultBinding
import host.bindingOf
import host.nextStarted
import host.wholeOnScreen
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpandActivityTest {
    private lateinit var backend: AiBackendServer

    @Before
    fun startBackend() {
        backend = AiBackendServer.start()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun pickedPhotoIsExpandedShownAndSaved() {
        // A 600×400 solid blue photo; its size is the baseline the expanded result must exceed.
        val photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
            .apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // A plain activity stands in as the caller, so the intent Navigator starts from it can be
        // captured and replayed.
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.getInstance().openExpand(picker, picked.path, false)
        val expand = Robolectric.buildActivity(ExpandActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = bindingOf<ActivityExpandBinding>(expand)

        // Storage refused: generating is unavailable and nothing starts.
        screen.layoutBottom.btnGenerate.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(expand).nextStartedActivity)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        screen.layoutBottom.btnGenerate.performClick()
        // The expand screen now starts the generating screen; nextStarted steps the looper in 100
        // ms increments until an activity starts.
        val generatingIntent = nextStarted(expand, Duration.ofMillis(100))!!
        assertEquals(SyneVanGeneratingActivity::class.java.name, generatingIntent.component!!.className)
        val generating = Robolectric.buildActivity(SyneVanGeneratingActivity::class.java, generatingIntent).setup().get()
        val resultIntent = nextStarted(generating, Duration.ofMillis(100))!!
        assertEquals(SyneVanResultActivity::class.java.name, resultIntent.component!!.className)
        val expanded = BitmapFactory.decodeFile(resultIntent.getStringExtra("ARG_PHOTO_GENERATED"))
        // At least one side must be larger than the original 600×400 for the photo to count as
        // expanded.
        assertTrue(expanded.width > 600 || expanded.height > 400)
        val middle = expanded.getPixel(expanded.width / 2, expanded.height / 2)
        // The centre should still be the original blue; thresholds rather than exact equality
        // allow for small colour changes in the returned image.
        assertTrue(Color.blue(middle) > 240 && Color.red(middle) < 16)

        // The result screen saves the expanded photo and opens the save-success screen.
        val result = Robolectric.buildActivity(SyneVanResultActivity::class.java, resultIntent).setup().get()
        // The standard download button saves the result and starts the save-success screen.
        bindingOf<OutPaintingResultBinding>(result).cslDownloadStandard.performClick()
        val savedIntent = nextStarted(result, Duration.ofMillis(100))!!
        assertEquals(SyneVanSaveSuccessActivity::class.java.name, savedIntent.component!!.className)

        // The save-success screen shows the saved, expanded photo.
        val saved = Robolectric.buildActivity(SyneVanSaveSuccessActivity::class.java, savedIntent).setup().get()
        // Idling lets the save-success screen load its image before the drawable is read.
        shadowOf(Looper.getMainLooper()).idle()
        val savedScreen = bindingOf<MainLayoutBinding>(saved)
        // A matching width shows the screen displays the expanded file, not the 600-pixel
        // original.
        assertEquals(expanded.width, savedScreen.shapedImage.drawable.intrinsicWidth)
        // Its share, home and edit-another buttons lie whole on the screen.
        assertTrue(listOf(savedScreen.imageFour, savedScreen.imageThree, savedScreen.frameTwo).all(::wholeOnScreen))
    }
}
