/*
 * Walks the whole enhance flow across real activities, with a local AI backend. A picker hands a
 * 40 by 30 photo to the preview, whose crop goes to the loading screen, then to the result screen,
 * then to the save-success screen. Each screen is built from the intent the previous one started,
 * so the steps follow the app's own navigation order. Each hop checks the target class and what
 * the screen shows.
 */
package com.elrino.artimindchatbox.classes.main.enhance.preview

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import aibackend.AiBackendServer
import app.billing.Navigator
import app.ui.binding.CropScreenBinding
import app.ui.binding.EnhanceScreenBinding
import app.ui.binding.HomeScreenBinding
import com.elrino.artimindchatbox.classes.main.enhance.loading.EnhanceLoadingActivity
import com.elrino.artimindchatbox.classes.main.enhance.result.EnhanceResultActivity
import com.elrino.artimindchatbox.classes.main.enhance.savesuccess.EnhanceSaveSuccessfullyActivity
import host.bindingOf
import host.nextStarted
import host.waitFor
import host.wholeOnScreen
import java.io.File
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
class EnhancePreviewActivityTest {
    private lateinit var backend: AiBackendServer

    @Before
    fun startBackend() {
        backend = AiBackendServer.start()
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Red channel 200, the value the original half of the slider is later checked against within
     * 190..210.
     */
    private val dullRed = Color.rgb(200, 0, 0)

    @Test
    fun pickedPhotoIsCroppedEnhancedShownAndSaved() {
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply {
            eraseColor(dullRed)
            // A darker top row and a blue band over the first five columns mark the edges, so a
            // crop taken from the middle leaves out the blue band.
            for (x in 0 until 40) setPixel(x, 0, Color.rgb(100, 0, 0))
            for (x in 0 until 5) for (y in 0 until 30) setPixel(x, y, Color.BLUE)
        }
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
            .apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // A plain activity acts as the caller, so the preview's intent can be read from its
        // shadow.
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.getInstance().openEnhancePreview(picker, picked.path, false)

        // The crop shows the picked photo, framed 1:1 in its middle.
        val preview = Robolectric.buildActivity(EnhancePreviewActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val crop = bindingOf<CropScreenBinding>(preview)
        val cropped = crop.cropView.getCroppedData().bitmap!!
        // A 1:1 frame on a 40 by 30 photo is 30 by 30. Centred, it spans x 5 to 35, so (15, 15)
        // lies in the plain red area, clear of the blue band and the darker top row.
        assertEquals(30, cropped.width)
        assertEquals(30, cropped.height)
        assertEquals(dullRed, cropped.getPixel(15, 15))

        // Generate: the crop goes to the loading screen, which has it enhanced and opens the result.
        crop.layoutEnd.performClick()
        val loadingIntent = nextStarted(preview)!!
        assertEquals(EnhanceLoadingActivity::class.java.name, loadingIntent.component!!.className)
        // After nextStarted has taken the loading intent, no second start is left queued, so the
        // click opened only one screen.
        assertNull(shadowOf(preview).nextStartedActivity)
        val loading = Robolectric.buildActivity(EnhanceLoadingActivity::class.java, loadingIntent).setup().get()
        val resultIntent = nextStarted(loading)!!
        assertEquals(EnhanceResultActivity::class.java.name, resultIntent.component!!.className)
        // The 30 pixel wide crop comes back 60 wide after enhancement.
        assertEquals(60, BitmapFactory.decodeFile(resultIntent.getStringExtra("enhance_result_path")).width)

        // The result screen compares (the original on the slider's left half, the enhanced photo on its right),
        // then saves the enhanced photo and opens the save-success screen.
        val result = Robolectric.buildActivity(EnhanceResultActivity::class.java, resultIntent).setup().get()
        val slider = bindingOf<EnhanceScreenBinding>(result).slider
        val shown = Bitmap.createBitmap(slider.width, slider.height, Bitmap.Config.ARGB_8888)
        // Redraws the slider until its right quarter is no longer transparent, which shows the
        // enhanced image has been loaded into it.
        waitFor(30_000) { slider.draw(Canvas(shown)); Color.alpha(shown.getPixel(slider.width * 3 / 4, slider.height / 2)) != 0 }
        assertTrue(Color.red(shown.getPixel(slider.width / 4, slider.height / 2)) in 190..210)
        // Right of the divider, the enhanced photo is brighter than the original's 200, above 245
        // in red.
        assertTrue(Color.red(shown.getPixel(slider.width * 3 / 4, slider.height / 2)) > 245)
        // The download button holds its word, so it has a size to tap.
        val download = bindingOf<EnhanceScreenBinding>(result).layout
        assertTrue(download.width > 0 && download.height > 0)
        download.performClick()
        val savedIntent = nextStarted(result)!!
        assertEquals(EnhanceSaveSuccessfullyActivity::class.java.name, savedIntent.component!!.className)

        // The save-success screen shows the saved photo.
        val saved = Robolectric.buildActivity(EnhanceSaveSuccessfullyActivity::class.java, savedIntent).setup().get()
        val avatar = bindingOf<HomeScreenBinding>(saved).avatar
        waitFor(30_000) { avatar.drawable != null }
        // The save-success screen shows the same 60 pixel wide enhanced image that was saved.
        assertEquals(60, (avatar.drawable as BitmapDrawable).bitmap.width)
        // Its back, share and edit-another buttons (the last holds its word) lie whole on the screen.
        val savedScreen = bindingOf<HomeScreenBinding>(saved)
        // wholeOnScreen is applied to each of the three views, and all must pass.
        assertTrue(listOf(savedScreen.image, savedScreen.shareIcon, savedScreen.bodyLayout).all(::wholeOnScreen))
    }
}
