/*
 * Checks that the erase screen removes the object picked in its list and saves the result, end to
 * end against a local AI backend. The test paints a gray 80 by 40 photo with a red block on the
 * left and a blue block on the right, then opens the erase screen through the action handler. It
 * waits for object detection, picks the blue object, waits for the removal, and samples pixels in
 * the result. Closing the screen must then save a new file whose path ImagePrefs holds.
 */
package lanvotor

import adapter.EraseViewModel
import aibackend.AiBackendServer
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.lifecycle.ViewModelStoreOwner
import app.ads.store.ImagePrefs
import app.databinding.MainScreenBinding
import app.di.DiContainer
import host.bindingOf
import host.waitFor
import host.wholeOnScreen
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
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
    fun theEraseScreenRemovesTheObjectPickedFromItsListAndHandsOnTheSavedResult() {
        // The photo is written to the app's cache directory, because the erase screen receives a
        // file path rather than a bitmap.
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply {
            val photo = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.GRAY)
                // Red covers x 10 to 19 and y 10 to 29, so the sample point (15, 20) lies inside
                // it; blue covers x 50 to 59, so (55, 20) lies inside the blue block.
                for (x in 10 until 20) for (y in 10 until 30) setPixel(x, y, Color.RED)
                for (x in 50 until 60) for (y in 10 until 30) setPixel(x, y, Color.BLUE)
            }
            outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The backend is started before any screen opens, and the finally block stops it even when
        // an assertion fails.
        val backend = AiBackendServer.start()
        try {
            val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Under Robolectric the picker activity does not really start the erase screen; the
            // intent is only recorded, and nextStartedActivity takes it off the record.
            LanvoTor.createActionHandler().openEraseScreen(picker, picked.path, true)
            val intent = shadowOf(picker).nextStartedActivity
            assertEquals(picked.path, intent.getStringExtra("key_bundle_path_image_origin"))
            // The service key remote config would have stored.
            DiContainer.aiModule.networkClient.apiKey = "key-from-remote-config"

            @Suppress("UNCHECKED_CAST")
            val erase = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            val viewModel = DiContainer.viewModelHelper.getViewModel(erase as ViewModelStoreOwner, EraseViewModel::class.java)
            // Detection runs asynchronously; nothing below may run until the status reads success.
            waitFor { viewModel.detectStatus.value == "DETECT_OBJECT_SUCCESS" }
            assertEquals(2, viewModel.selectedObjects.size)

            // The blue object (the right one) is picked in the list; the request's mask carries only its region.
            val screen = bindingOf<MainScreenBinding>(erase)
            // The photo, the object list and the remove button lie whole on the screen.
            assertTrue(listOf(screen.eraseView, screen.itemList, screen.actionButton).all(::wholeOnScreen))
            // Blue's left edge is about 50 and red's about 10, so maxBy picks blue; indexOf turns
            // it into the adapter position. maxBy would throw on an empty list, which the size
            // check above rules out.
            val blue = viewModel.selectedObjects.indexOf(viewModel.selectedObjects.maxBy { it.left })
            // The !! fails the test if that row has not been laid out.
            screen.itemList.findViewHolderForAdapterPosition(blue)!!.itemView.performClick()
            screen.actionButton.performClick()
            waitFor { viewModel.removeStatus.value == "REMOVE_OBJECT_SUCCESS" }
            val removed = BitmapFactory.decodeFile(viewModel.getResultFile()!!.path)
            // Blue's region is now gray, while (15, 20) stays red, which shows that only the
            // picked object was removed.
            assertEquals(Color.GRAY, removed.getPixel(55, 20))
            assertEquals(Color.RED, removed.getPixel(15, 20))

            // Next saves the shown result and hands its path on, closing the screen.
            waitFor { screen.eraseView.previewBitmap?.getPixel(55, 20) == Color.GRAY }
            // The close icon is the control that saves the result and closes the screen.
            screen.closeIcon.performClick()
            waitFor { erase.isFinishing }
            // The saved result must be a new file, not the picked photo's path.
            assertNotEquals(picked.path, ImagePrefs.currentImage)
            val saved = BitmapFactory.decodeFile(ImagePrefs.currentImage)
            assertEquals(Color.GRAY, saved.getPixel(55, 20))
            // The saved image keeps the source width of 80 pixels.
            assertTrue(saved.width == 80)
        } finally {
            backend.stop()
        }
    }
}
