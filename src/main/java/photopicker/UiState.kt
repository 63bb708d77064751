package photopicker

import android.content.Context
import java.io.File

/**
 * Where the picker keeps the photos it takes with the camera.
 */
object UiState {

    /** The images folder in the app's files, made when missing. */
    fun getImageDirectory(context: Context): File =
        File(context.filesDir, "images").apply { mkdirs() }
}
