/*
 * Reports the picked photo to the hosting activity, tagged as a sample or gallery image. The mutex
 * and the request flag let only one call run at a time.
 */
package app.photopicker.ui

import app.restore.permission.ScreenFlow as PickPhotoCallBack

internal suspend fun PickPhotoFragment.openNextScreen() {
    if (!mutex.tryLock()) return
    try {
        if (isImageCaptureRequested) return
        isImageCaptureRequested = true
        val photo = photoAdapter.selectedItem.value
        val isSample = photo?.isSample == true
        val event = if (isSample) "IMAGE_FROM_SAMPLE" else "IMAGE_FROM_GALLERY"
        if (!isAdded || isDetached) return
        if (event == "IMAGE_FROM_SAMPLE") {
            val path: String? = viewModel.getImagePath(requireContext())
            (activity as PickPhotoCallBack).logEvent(path, event)
        } else {
            (activity as PickPhotoCallBack).logEvent(photo?.uri, event)
        }
    } finally {
        // The flag is cleared on every exit from the try, including the early returns, so a later
        // tap can run again.
        mutex.unlock()
        isImageCaptureRequested = false
    }
}
