/*
 * Gson model for one category read from the JSON keys "category" and "items".
 */
package app.style.dto

import com.google.gson.annotations.SerializedName

data class StyleCategoryDto(
    @SerializedName("category") var category: String,
    @SerializedName("items") var items: List<TypeDto>
)
