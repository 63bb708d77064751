package model

/** A gallery photo in a list where it can be selected. */
data class SelectablePhoto(val id: Long, val path: String, val name: String, val isSelected: Boolean)
