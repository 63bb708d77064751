package app.images.model

import android.net.Uri

/** One gallery folder (a MediaStore bucket) of the photo picker: its id, name, cover and count. */
data class PhotoFolder(val id: Int, val name: String, val cover: Uri?, val count: Int)
