package app.fashion

import android.net.Uri
import java.io.File

/**
 * Interface cho việc lưu trữ và xử lý hình ảnh.
 */
interface ImageStorage {

    /**
     * Lưu ảnh.
     *
     * @return Uri của ảnh, hoặc null
     */
    suspend fun saveImage(
        imagePath: String,
        isOverwrite: Boolean = false
    ): Uri?

    fun getImageDirectory(): File
    /**
     * Takes a file name, whereas saveImage takes a full image path.
     */
    fun deleteImage(filename: String)
}
