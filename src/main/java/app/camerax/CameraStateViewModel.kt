/*
 * Keeps the camera screen's state in a SavedStateHandle, and every setter writes its new value
 * under its own key. resultUri, isShowingResult and fileName read their values back from the
 * handle, falling back to null, false or an empty string when the key is absent.
 */
package app.camerax

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class CameraStateViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    var showingBackCamera: Boolean = false
        set(value) {
            field = value
            savedStateHandle[ARG_IS_SHOWING_BACK_CAMERA] = value
        }

    /**
     * Reads from the handle, so the value survives a recreated ViewModel.
     */
    var resultUri: Uri? = null
        set(value) {
            field = value
            savedStateHandle[ARG_RESULT_URI] = value
        }
        get() = savedStateHandle[ARG_RESULT_URI]

    var isShowingResult: Boolean = false
        set(value) {
            field = value
            savedStateHandle[ARG_IS_SHOWING_RESULT] = value
        }
        get() = savedStateHandle[ARG_IS_SHOWING_RESULT] ?: false

    var fileName: String = ""
        set(value) {
            field = value
            savedStateHandle[ARG_NAME_FILE] = value
        }
        get() = savedStateHandle[ARG_NAME_FILE] ?: ""

    /**
     * Clears the result state but leaves showingBackCamera unchanged, so the chosen lens is kept.
     */
    fun reset() {
        isShowingResult = false
        resultUri = null
        fileName = ""
    }

    /**
     * These are the handle keys; renaming one leaves values stored under the old key unread.
     */
    companion object {
        private const val ARG_RESULT_URI = "ARG_RESULT_URI"
        private const val ARG_NAME_FILE = "ARG_NAME_FILE"
        private const val ARG_IS_SHOWING_RESULT = "ARG_IS_SHOWING_RESULT"
        private const val ARG_IS_SHOWING_BACK_CAMERA = "ARG_IS_SHOWING_BACK_CAMERA"
    }
}
