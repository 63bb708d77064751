/*
 * A Gson-mapped style entry holding a param value, a display name and a thumbnail string.
 */
package app.beauty.dto

import com.google.gson.annotations.SerializedName

data class BeautyStyleItemDto(
    @SerializedName("param") val param: String,
    @SerializedName("name") val name: String,
    @SerializedName("thumbnail") val thumbnail: String
)
