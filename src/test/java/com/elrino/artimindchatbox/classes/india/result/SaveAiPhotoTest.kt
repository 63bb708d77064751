/*
 * Drives the AI photo result screen and INSaveSuccessfullyActivity through the data bindings on
 * their content roots. Download writes a watermarked PNG into a MediaStore stream registered on
 * the shadow content resolver, then opens save success with that Uri, and its share row sends the
 * same Uri. Other tests check the image's ratio and watermark, the exit dialog on back, a failed
 * export, and a rating config with spaces.
 */
package com.elrino.artimindchatbox.classes.india.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.dialogs.ExitDialog
import app.editor.state.PhotoManager
import app.resources2.ResourceIds2
import appconfig.RemoteConfig
import app.ui.binding.PlayerControlsBinding
import app.ui.binding.VideoDetailBinding2
import com.elrino.artimindchatbox.classes.india.savesuccess.INSaveSuccessfullyActivity
import host.nextStarted
import host.waitFor
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** AI photo result: download saves it to the gallery (watermarked, billing answers unpaid), then save success shares it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveAiPhotoTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Reads the binding attached to the first child of android.R.id.content, the root set by
     * setContentView; !! fails the test if that view has none.
     */
    private fun <T : ViewDataBinding> binding(screen: Activity): T =
        DataBindingUtil.getBinding(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    @Test
    fun theResultIsSavedWithTheWatermarkAndSharedFromSaveSuccess() {
        val result = File(context.cacheDir, "ai_result.png")
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.PNG, 100, result.outputStream())
        PhotoManager.instance.styleModel = null
        val gallery = ByteArrayOutputStream()
        // The test expects the saved image at exactly this Uri, so the stream registered for it
        // receives the bytes the screen writes.
        val galleryUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
        shadowOf(context.contentResolver).registerOutputStream(galleryUri, gallery)
        val screen = Robolectric.buildActivity(InResultVideoUnavailableActivity::class.java,
            Intent().putExtra("AI_PATH_EXTRA", result.path).putExtra("ratio_size", "W, 3:2")).setup().get()

        binding<PlayerControlsBinding>(screen).actionButton.performClick()
        val next = nextStarted(screen)

        assertEquals(INSaveSuccessfullyActivity::class.java.name, next!!.component!!.className)
        assertEquals(galleryUri.toString(), next.getStringExtra("intent_key_uri"))
        val saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        assertEquals(300 to 200, saved.width to saved.height)
        // Pixel (20, 180) lies away from the watermark and keeps the blue; pixel (255, 19), near
        // the top right, is covered by it.
        assertEquals(Color.BLUE, saved.getPixel(20, 180))
        assertNotEquals(Color.BLUE, saved.getPixel(255, 19))

        val success = Robolectric.buildActivity(INSaveSuccessfullyActivity::class.java, next).setup().get()
        val views = binding<VideoDetailBinding2>(success)
        // Back, home and the share row show (TikTok or Twitter, as the remote switch says).
        val shareRow = listOf(views.iconOne, views.iconTwo, views.iconThree, views.iconFour, views.iconFive).filter { it.visibility == View.VISIBLE }
        assertEquals(4, shareRow.size)
        // A width above zero shows each icon was laid out, not merely marked visible.
        for (icon in listOf(views.topLeftImage, views.topRightImage) + shareRow) assertTrue(icon.isShown && icon.width > 0)
        views.iconThree.performClick()
        val chooser = shadowOf(success).nextStartedActivity
        // The share may be wrapped in a chooser; if so, EXTRA_INTENT holds the send, and otherwise
        // the started intent is the send itself.
        val send = if (chooser.action == Intent.ACTION_CHOOSER) chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!! else chooser
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared stream is the gallery Uri written above.
        assertEquals(galleryUri, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        // Facebook (the SDK started by its init provider) without the Facebook app: the code's toast.
        views.iconOne.performClick()
        // The toast is compared with the app's string resource rather than a literal.
        assertEquals(success.getString(ResourceIds2.facebookNotInstalled), ShadowToast.getTextOfLatestToast())
    }

    // The AI art editor opens this screen with the generated image's sides as its ratio, and the image shows. Unpaid,
    // the watermark shows with its close; the back button asks to save first.
    @Test
    fun theResultImageShowsInItsRatioWithTheWatermarkAndBackAsksToSave() {
        val result = File(context.cacheDir, "ai_result.png")
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, result.outputStream())
        val screen = Robolectric.buildActivity(InResultVideoUnavailableActivity::class.java,
            Intent().putExtra("AI_PATH_EXTRA", result.path).putExtra("ratio_size", "60.0:40.0")).setup().get()
        val views = binding<PlayerControlsBinding>(screen)
        assertEquals(screen.window.decorView.width, views.avatar.width)
        assertEquals(views.avatar.width * 2 / 3, views.avatar.height)
        // The image loads asynchronously, so up to 10 s is allowed before the hierarchy holds it.
        waitFor(10_000) { views.avatar.hierarchy.hasImage() }
        assertTrue(views.thumbnail.isShown && views.thumbnail.width > 0 && views.icon.isShown && views.icon.width > 0)

        // The badge acts as the back button on this screen.
        views.badge.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is ExitDialog && ShadowDialog.getLatestDialog().isShowing)
    }

    // The result file is gone when Download is tapped: the export fails, and save success does not open.
    @Test
    fun aFailedExportDoesNotOpenSaveSuccess() {
        val result = File(context.cacheDir, "ai_result.png")
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, result.outputStream())
        PhotoManager.instance.styleModel = null
        val screen = Robolectric.buildActivity(InResultVideoUnavailableActivity::class.java,
            Intent().putExtra("AI_PATH_EXTRA", result.path).putExtra("ratio_size", "60.0:40.0")).setup().get()
        // The file is deleted after setup, so the screen opens normally and only the export finds
        // the file missing.
        result.delete()

        binding<PlayerControlsBinding>(screen).actionButton.performClick()
        // Waits until the latest dialog exists and has closed, which marks the end of the export
        // attempt.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == false }

        // null means no activity was started.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    // The remote rating counts written with a space after each comma: save success still opens.
    @Test
    fun saveSuccessOpensWithASpacedRatingConfig() {
        val saved = File(context.cacheDir, "ai_saved.png")
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, saved.outputStream())
        val config = RemoteConfig.get()
        // The old value is kept and restored in finally, so later tests see the original config
        // even if the assertion fails.
        val before = config.rateSaveDone
        config.rateSaveDone("1, 3, 6, 9")
        try {
            val success = Robolectric.buildActivity(INSaveSuccessfullyActivity::class.java,
                Intent().putExtra("intent_key_uri", Uri.fromFile(saved).toString()).putExtra("IS_PHOTO_RESULT", true)).setup().get()
            // The top-right image showing means the screen got through setup with these counts.
            assertTrue(binding<VideoDetailBinding2>(success).topRightImage.isShown)
        } finally {
            config.rateSaveDone(before)
        }
    }
}
