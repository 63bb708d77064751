package config2

import android.content.Context
import photopicker.config.PhotoPickerSystemConfig

/**
 * Configuration builder class for native photo picker integration.
 *
 * Collects the app package name, the accepted image MIME types and the
 * source options (camera/gallery) into a [PhotoPickerSystemConfig].
 *
 * All config values must be modified *before* calling [build].
 */
class MediaPickerBuilder{

    /**
     * Set in the constructor, and no setter changes them later.
     */
    private var packageName: String
    private var mimeTypes: Array<String>
    private var showCamera = true
    private var showGallery = true
    /**
     * Neither has a setter, so every config built here allows crop and is single-select.
     */
    private var allowCrop = true
    private var multiSelect = false

    constructor(context: Context) {
        this.packageName = context.packageName
        // Default accepted image types for the picker.
        mimeTypes = arrayOf(
            "image/png",
            "image/jpg",
            "image/jpeg",
            "image/webp")
    }

    /**
     * Enable or disable camera capture option.
     */
    fun setShowCamera(show: Boolean) = apply { this.showCamera = show }

    /**
     * Enable or disable gallery picker option.
     */
    fun setShowGallery(show: Boolean) = apply { this.showGallery = show }

    fun build(): PhotoPickerSystemConfig {
        // The same mimeTypes array is passed on every call, so all configs from one builder share
        // it.
        return PhotoPickerSystemConfig(
            packageName,
            mimeTypes,
            showCamera,
            showGallery,
            allowCrop,
            multiSelect
        )
    }
}
