/*
 * A Gson-mapped group of style items under one category key and display name.
 */
package app.beauty.dto

import com.google.gson.annotations.SerializedName

data class BeautyStyleCategoryDto(
    @SerializedName("category") val category: String,
    @SerializedName("name") val name: String,
    @SerializedName("items") val items: List<BeautyStyleItemDto>
)
