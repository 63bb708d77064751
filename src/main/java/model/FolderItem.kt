package model

import android.net.Uri

/**
 * One photo folder of the device's gallery (a MediaStore bucket): its id, name, first photo and
 * photo count.
 */
data class FolderItem(val id: String, val name: String, val cover: Uri?, val count: Int)
