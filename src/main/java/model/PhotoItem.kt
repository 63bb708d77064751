package model

/** A gallery photo: its id, file path and name. */
data class PhotoItem(val id: Long, val path: String, val name: String)
