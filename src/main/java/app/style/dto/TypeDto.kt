package app.style.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson model for one entry, holding a name and a thumbnail string.
 */
data class TypeDto(
    @SerializedName("name") var name: String,
    @SerializedName("thumbnail") var thumbnail: String
)
