package camera.capture

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageCapture

class ImageSaveCallback(
    private val errorCallback: () -> Unit,
    private val successCallback: (Any?) -> Unit,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // Passes on the saved Uri, which may be null.
        successCallback(outputFileResults.savedUri)
    }

    override fun onError(error: ImageCaptureException) {
        // The exception is dropped, so callers only learn that the save failed.
        errorCallback()
    }
}
