/*
 * Loads the given source into a Bitmap through Glide and waits on its future, returning null after
 * printing any exception raised while loading.
 */
package app.photopicker.ui

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide

class ImageBitmapLoader(
    private val context: Context,
    private val source: Any
) {
    suspend fun loadBitmap(): Bitmap? {
        return try {
            Glide.with(context)
                .asBitmap()
                .load(source)
                .submit()
                .get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
