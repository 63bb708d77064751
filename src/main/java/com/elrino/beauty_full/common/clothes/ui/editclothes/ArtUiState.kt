package com.elrino.beauty_full.common.clothes.ui.editclothes

/**
 * State of a clothes generation: running, done with its data, or failed with a message.
 */
sealed class ArtUiState<out T> {
    data object Loading : ArtUiState<Nothing>()
    data class Ready<T>(val data: T) : ArtUiState<T>()
    data class Error(val message: String?) : ArtUiState<Nothing>()
}
