/*
 * Holds a context, reads the clothes config lazily on first access, and picks the shared images
 * collection URI for the device's SDK level.
 */
package app.ads5

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import feature.clothes.ClothesConfigHolder

import app.ui.ClothesConfigModel

class ImageStoreHelper(private val context: Context) {

    private val settings: ClothesConfigModel by lazy {
        createSettings()
    }
    /**
     * Q and later name the primary external volume explicitly; older releases use the legacy
     * constant.
     */
    private val imagesUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    } else {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }


    private fun createSettings(): ClothesConfigModel {
        return ClothesConfigHolder.getConfig()
    }
}
