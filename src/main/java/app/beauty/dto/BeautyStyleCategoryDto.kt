package app.beauty.dto

import app.appstate.SerializedName

/**
 * These fields are declared non-null, unlike BeautyStyleDto.styles.
 */
data class BeautyStyleCategoryDto(
    @SerializedName("category") val category: String,
    @SerializedName("name") val name: String,
    @SerializedName("items") val items: List<BeautyStyleItemDto>
)
