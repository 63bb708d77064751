package camera.capture

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageCapture
import android.net.Uri

class ImageSaveCallback(
    private val errorCallback: () -> Unit,
    private val successCallback: (Uri) -> Unit,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // Passes on the saved Uri; a save without one reports nothing.
        outputFileResults.savedUri?.let(successCallback)
    }

    override fun onError(error: ImageCaptureException) {
        // The exception is dropped, so callers only learn that the save failed.
        errorCallback()
    }
}
