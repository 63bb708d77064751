/*
 * Holds the result screen's styles, image path and generated-photo count, each with a default.
 */
package com.elrino.artimindchatbox.classes.us.result

import com.main.dalritro.model.StyleModel

data class ResultUiState(
    val listStyle: List<StyleModel> = emptyList(),
    val imagePath: String = "",
    val countGeneratedPhoto: Int = 1,
)
