/*
 * Holds a result image path and an optional Boolean-typed ArtUiState, imported under the alias
 * EditClothesStatus.
 */
package app.beauty.state

import com.elrino.beauty_full.common.clothes.ui.editclothes.ArtUiState as EditClothesStatus

data class BeautyState(
    val resultImagePath: String,
    val status: EditClothesStatus<Boolean>?,
)
