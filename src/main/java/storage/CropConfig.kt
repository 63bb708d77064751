package storage

/**
 * Where the crop screen writes its cropped photos: a folder of the app's cache and the file type.
 */
class CropConfig private constructor(val folderName: String, val extension: String) {
    companion object {
        val instance = CropConfig("crop", ".jpg")
    }
}
