package app.style.dto

import com.google.gson.annotations.SerializedName

/**
 * Top-level Gson model; styles is null when the JSON has no "styles" key.
 */
data class StyleToolsDto(
    @SerializedName("styles")
    val styles: List<StyleCategoryDto>? = null
)
