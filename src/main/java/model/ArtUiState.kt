package model

import android.net.Uri

/**
 * One photo of the device's gallery: its file path and content uri.
 */
data class ArtUiState(val picturePath: String, val imageUri: Uri)
