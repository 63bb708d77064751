/*
 * Records analytics when an image is chosen. The source string is mapped to a short name, then
 * three events go to the injected tracker in turn; the last also carries a success status and the
 * time elapsed since the choose_image timer.
 */
package app.imagesource

import androidx.lifecycle.ViewModel
import app.analytics7.EventTimer
import app.beautify.events.EditorEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ItemListener
import javax.inject.Inject

@HiltViewModel
class ImageSourceViewModel @Inject constructor(private val tracker: ItemListener) : ViewModel() {

    /**
     * Any value other than the camera or gallery constants, including an empty string, maps to
     * demo.
     */
    private fun toSourceName(from: String): String = when (from) {
        "IMAGE_FROM_CAMERA" -> "camera"
        "IMAGE_FROM_GALLERY" -> "library"
        else -> "demo"
    }

    fun logImageSelected(from: String, success: Boolean) {
        tracker.onItemAdded(
            EditorEvent.UploadImage(toSourceName(from))
        )
        tracker.onItemAdded(EditorEvent.Upload(toSourceName(from)))

        tracker.onItemAdded(
            EditorEvent.ChooseImage(
                source = toSourceName(from),
                status = if (success) "success" else "failed",
                timeToAction = EventTimer.getInstance().elapsedSince("choose_image")
            )
        )
    }
}
