package cropfile

/** Where a crop is written: a folder of the app's cache and the file extension. */
class CropFileRequest(val folderName: String, val extension: String) {
    companion object {
        fun createDefault() = CropFileRequest("crop", "png")
    }
}
