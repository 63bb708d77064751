/*
 * Runs the remove-object screen end to end against an AiBackendServer that is started before and
 * stopped after each test. A picked photo with two coloured blocks is handed to the activity by
 * path. The test then waits for detection, taps one block and asks for removal. It checks that
 * only that block is gone, that holding the compare divider shows the original, that the preview
 * sheet's confirm opens the save-success screen, and that this screen shows the result. Each stage
 * reads state from the same view model and binding, so the steps must run in this order.
 */
package com.elrino.artimindchatbox.classes.main.remove_obj.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import aibackend.AiBackendServer
import app.ui.binding.HomeScreenBinding
import app.ui.binding.RemoveObjectBinding
import com.elrino.artimindchatbox.classes.main.remove_obj.ui.savesuccess.RemoveObjectSaveSuccessfullyActivity
import host.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics makes bitmaps hold real pixels, which the getPixel checks and the rendering of
 * the view into a bitmap need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectActivityTest {
    private lateinit var backend: AiBackendServer

    @Before
    fun startBackend() {
        backend = AiBackendServer.start()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun tappedObjectIsTheMaskedRegionRemovedAndTheResultSaved() {
        // An 80×40 grey photo with two 10×20 blocks: red at x 10–19 and blue at x 50–59, both at y
        // 10–29. Two separate blocks are why two objects are expected.
        val photo = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.GRAY)
            for (x in 10 until 20) for (y in 10 until 30) setPixel(x, y, Color.RED)
            for (x in 50 until 60) for (y in 10 until 30) setPixel(x, y, Color.BLUE)
        }
        // Written as PNG, which is lossless, so the exact colour comparisons below still hold
        // after the activity decodes the file.
        val picked = File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "picked.png")
            .apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The activity reads the photo's path from this extra.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), RemoveObjectActivity::class.java)
            .putExtra("REMOVE_OBJ_PATH_IMAGE_KEY", picked.path)
        val activity = Robolectric.buildActivity(RemoveObjectActivity::class.java, intent).setup().get()
        // Looking the view model up in the activity's ViewModelStore returns the instance already
        // stored there for this class, if any. That lets the test watch the statuses the screen's
        // own requests set.
        val viewModel = ViewModelProvider(activity, RemoveObjectViewModel.factory)[RemoveObjectViewModel::class.java]
        // The data-binding root is the first child of the content frame.
        val binding = DataBindingUtil.getBinding<RemoveObjectBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // Detection runs off the main thread, so the test waits for the success status.
        waitFor { viewModel.detectStatus.value == "DETECT_OBJECT_SUCCESS" }
        // Draining the main looper applies any results posted back to the UI before the objects
        // are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, viewModel.detectedObjects.size)

        // The erase screen marks the blue object with a tap; only its region goes into the mask.
        val time = SystemClock.uptimeMillis()
        // The point (55, 20) lies inside the blue block's bounds (x 50–59, y 10–29), so the tap
        // selects that object rather than the red one.
        binding.removeObjectView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 55f, 20f, 0))
        binding.removeObjectView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 55f, 20f, 0))
        binding.actionButton.performClick()
        waitFor { viewModel.removeStatus.value == "REMOVE_OBJECT_SUCCESS" }

        // The decoded result is read from the file the view model recorded for the removal.
        val result = BitmapFactory.decodeFile(viewModel.selectedFile!!.path)
        // Grey at (55, 20) means the blue block was filled in; red at (15, 20) means the untapped
        // block was left as it was.
        assertEquals(Color.GRAY, result.getPixel(55, 20))
        assertEquals(Color.RED, result.getPixel(15, 20))

        // Compare: while the divider is held the original shows (the blue object in it), let go the result.
        val view = binding.removeObjectView
        // Renders the view into a bitmap of its own size and counts pixels that are exactly blue.
        // It is recomputed on each call, so it reflects whatever the view draws at that moment.
        val bluePixels = {
            val shown = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            IntArray(shown.width * shown.height).also { shown.getPixels(it, 0, shown.width, 0, 0, shown.width, shown.height) }.count { it == Color.BLUE }
        }
        // Idling first lets pending layout and image updates finish, so the rendered view matches
        // the current state.
        shadowOf(Looper.getMainLooper()).idle()
        binding.divider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // While the divider is pressed, the original still contains the blue block.
        assertTrue(bluePixels() > 0)
        binding.divider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // After release the result is drawn, and that result has no blue pixels.
        assertEquals(0, bluePixels())

        // Save: the preview sheet's confirm saves the result and opens the save-success screen.
        binding.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The preview sheet is found by its fragment tag; the cast fails if another fragment holds
        // that tag.
        val sheet = activity.supportFragmentManager.findFragmentByTag("bottom_sheet_tag") as ui.sheet.ImagePreviewSheet
        DataBindingUtil.getBinding<app.ui.binding.RemoveObjItemBinding>(sheet.requireView())!!.contentLayout.performClick()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity on the
        // following line still returns it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RemoveObjectSaveSuccessfullyActivity::class.java.name, next.component!!.className)

        // The save-success screen shows the saved result (the blue object gone).
        val saved = Robolectric.buildActivity(RemoveObjectSaveSuccessfullyActivity::class.java, next).setup().get()
        // The save-success screen's layout is a different binding class, found the same way from
        // the content frame.
        val avatar = DataBindingUtil.getBinding<HomeScreenBinding>(saved.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.avatar
        // The avatar image is set asynchronously, so the test waits for a drawable before reading
        // pixels.
        waitFor { avatar.drawable != null }
        assertEquals(Color.GRAY, (avatar.drawable as BitmapDrawable).bitmap.getPixel(55, 20))
    }
}
