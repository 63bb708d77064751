package app.images.model

/**
 * One cell of the photo picker: a gallery photo (its MediaStore id, file path and content uri
 * as data) or the sample, whose data is the sample's resource id, URL or path.
 */
data class PhotoItem(
    val id: Long,
    val uri: String,
    val data: Any,
    val isSample: Boolean = false,
)
