package util

import android.content.Context
import android.graphics.Bitmap
import com.elrino.artimindchatbox.utils.CacheFileManager
import java.io.File

/** The cropped-image cache of the video templates, kept by [CacheFileManager]; the folder as a path. */
object FileUtils {
    fun hasCroppedImage(context: Context, fileName: String): Boolean = CacheFileManager.hasCroppedImage(context, fileName)
    fun getCroppedImageDir(context: Context): String = CacheFileManager.getCroppedImageDir(context).path
    fun saveCroppedImage(context: Context, bitmap: Bitmap, fileName: String): File? =
        CacheFileManager.saveCroppedImage(context, bitmap, fileName)
}
