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
import com.elrino.beauty_full.common.fitting.ui.edit.waitFor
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
    private val backend = AiBackendServer.start()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun anotherPersonPickedThroughChangePhotoGetsTheSameGarment() {
        val editor = openFittingEditor(backend, fittingPhoto("person.png", Color.rgb(90, 90, 90)))
        val second = fittingPhoto("second.png", Color.rgb(0, 0, 160))

        editor.findViewById<View>(R.id.fittingTitleText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val toPicker = shadowOf(editor).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(VslPickPhotoActivity::class.java, toPicker.intent).setup().get()
        // What the picker's photo list reports for a gallery photo.
        picker.logEvent(second.path, "IMAGE_FROM_GALLERY")
        waitFor { picker.isFinishing }
        shadowOf(editor).receiveResult(toPicker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val state = ViewModelProvider(editor, ViewModelInitializers.resultInitializer)[FittingEditViewModel::class.java].uiState
        val reg = androidx.activity.result.ActivityResultRegistry::class.java
        val f = { n: String -> reg.getDeclaredField(n).also { it.isAccessible = true }.get(editor.activityResultRegistry) }
        val m = org.robolectric.shadows.ShadowInstrumentation::class.java.getDeclaredMethod("getTargetAndRequestCodeForIntent", android.content.Intent::class.java)
        m.isAccessible = true
        val t = m.invoke(shadowOf(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()), toPicker.intent)
        println("DBG0 rc=" + f("rcToKey") + " cb=" + f("keyToCallback") + " parsed=" + f("parsedPendingResults") + " target=" + t.javaClass.declaredFields.map { d -> d.isAccessible = true; d.name + "=" + d.get(t) })
        println("DBG life=" + editor.lifecycle.currentState + " pending=" + androidx.activity.result.ActivityResultRegistry::class.java.getDeclaredField("pendingResults").apply { isAccessible = true }.get(editor.activityResultRegistry) + " result=" + shadowOf(picker).resultCode + " " + shadowOf(picker).resultIntent?.extras?.keySet()?.toList() + " state=" + state.value.copy(styleCategories = null)); Thread.sleep(3000); shadowOf(Looper.getMainLooper()).idle(); println("DBG2 state=" + state.value.copy(styleCategories = null))
        waitFor { state.value.originalImagePath == second.path && state.value.status is LoadState.LoadStateSuccess }

        val fitted = BitmapFactory.decodeFile(state.value.displayImagePath)
        assertEquals(Color.rgb(0, 0, 160), fitted.getPixel(fitted.width / 2, fitted.height / 10))
        assertEquals(Color.RED, fitted.getPixel(fitted.width * 3 / 10, fitted.height * 6 / 10))
    }
}
