/*
 * Drives the fitting editor's change-photo flow against an AiBackendServer started for the test,
 * then checks the pixels of the new result. The test taps the editor's title, confirms the dialog
 * and follows the started intent into the picker. Because both activities are built separately,
 * the picker's result is handed back with receiveResult. It then polls the editor's view model
 * until the second photo is loaded with a success status.
 */
package com.elrino.beauty_full.common.fitting.ui.photo

import aibackend.AiBackendServer
import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.feature.ViewModelInitializers
import app.fitting.FittingEditViewModel
import app.fitting.LoadState
import com.elrino.artimindchatbox.R
import com.elrino.beauty_full.common.fitting.ui.edit.fittingPhoto
import com.elrino.beauty_full.common.fitting.ui.edit.openFittingEditor
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VslPickPhotoActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own backend, and
     * stopBackend shuts it down afterwards.
     */
    private val backend = AiBackendServer.start()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun anotherPersonPickedThroughChangePhotoGetsTheSameGarment() {
        val editor = openFittingEditor(backend, fittingPhoto("person.png", Color.rgb(90, 90, 90)))
        val second = fittingPhoto("second.png", Color.rgb(0, 0, 160))

        editor.findViewById<View>(R.id.fittingTitleText).performClick()
        // Idling runs the click's posted work so the dialog exists before getLatestAlertDialog
        // reads it; the next idle lets the positive button start the picker.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val toPicker = shadowOf(editor).nextStartedActivity
        assertEquals(VslPickPhotoActivity::class.java.name, toPicker.component!!.className)
        val picker = Robolectric.buildActivity(VslPickPhotoActivity::class.java, toPicker).setup().get()
        // What the picker's photo list reports for a gallery photo.
        picker.logEvent(second.path, "IMAGE_FROM_GALLERY")
        // The picker's result code and intent are read only once it is finishing, so both are set
        // by then.
        waitFor(15_000) { picker.isFinishing }
        shadowOf(editor).receiveResult(toPicker, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val state = ViewModelProvider(editor, ViewModelInitializers.resultInitializer)[FittingEditViewModel::class.java].uiState
        // Checking the path alone could decode displayImagePath before the fitting finishes, so
        // the success status is required too.
        waitFor(15_000) { state.value.originalImagePath == second.path && state.value.status is LoadState.LoadStateSuccess }

        val fitted = BitmapFactory.decodeFile(state.value.displayImagePath)
        // A point at half width, a tenth of the way down, keeps the second photo's blue. A point
        // at 30% width, 60% down must be pure red, the colour of the fitted garment.
        assertEquals(Color.rgb(0, 0, 160), fitted.getPixel(fitted.width / 2, fitted.height / 10))
        assertEquals(Color.RED, fitted.getPixel(fitted.width * 3 / 10, fitted.height * 6 / 10))
    }
}
