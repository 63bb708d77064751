package com.elrino.artimindchatbox.data.model

//using for group style
data class StyleCategoryHorizontal(
    val id: String,
    val name: String,
    val styles: List<FendeDexModel> = emptyList()
)
