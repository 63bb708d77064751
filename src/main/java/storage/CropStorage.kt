package storage

import android.content.Context
import java.io.File

/** Makes the files the crop screen writes its result to. */
object CropStorage {
    /** A new file in the configured cache folder, named by the current time. */
    fun createOutputFile(config: CropConfig, context: Context): File {
        val folder = File(context.cacheDir, config.folderName).apply { mkdirs() }
        return File(folder, "crop_${System.currentTimeMillis()}${config.extension}")
    }
}
