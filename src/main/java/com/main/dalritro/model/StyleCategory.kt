package com.main.dalritro.model

/**
 * A category of the style catalogue with the styles listed under it.
 */
data class StyleCategory(
    val id: String,
    val name: String,
    val styles: MutableList<StyleModel> = mutableListOf(),
)
