package cropfile

import android.content.Context
import java.io.File

object CropFileCreator {

    /** A new file, named by the time of the call, in the request's cache folder. */
    fun createFile(request: CropFileRequest, context: Context): File {
        val folder = File(context.cacheDir, request.folderName).apply { mkdirs() }
        return File(folder, "crop_${System.currentTimeMillis()}.${request.extension}")
    }
}
