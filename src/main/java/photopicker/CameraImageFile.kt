package photopicker

import android.content.Context
import java.io.File
import java.util.UUID

// <-- This class is responsible for creating an image file in the application's image directory
// <-- and storing the path of the created file.
class CameraImageFile(private val context: Context) {

    // <-- This variable holds the path of the created file.
    var path: String = ""
        /**
         * Stays empty until createImageFile is called, then holds the path of the most recent
         * file.
         */
        private set  // <-- The setter is private, meaning it can only be set from within this class.

    // <-- This function creates a new image file in the image directory.
    fun createImageFile(): File {
        // <-- Creates a file with a unique name based on a UUID.
        val file = File(
            UiState.getImageDirectory(context),  // <-- The directory where the file will be created.
            "image_capture${UUID.randomUUID()}.png"  // <-- The file's name (unique).
        )

        // <-- Assigns the file's path to the `path` variable.
        path = file.path

        // The File is only named here and is not created on disk. Each call gives a new name and
        // replaces path.
        return file  // <-- Returns the created file.
    }
}
