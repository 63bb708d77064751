package com.elrino.beauty_full.common.clothes.ui.vslclothes

/**
 * The clothes entry's choice of first screen: with no photo handed in (the entry's image path empty) the user picks
 * one in the clothes picker; with one, the editor opens on it.
 */
class VslClothesViewModel(private val imagePath: () -> String) {
    fun isPhotoPickEnabled(): Boolean = imagePath().isEmpty()
}
