/*
 * The root Gson payload; styles is null when the JSON leaves that field out.
 */
package app.beauty.dto

import com.google.gson.annotations.SerializedName

data class BeautyStyleDto(
    @SerializedName("styles") val styles: List<BeautyStyleCategoryDto>?
)
