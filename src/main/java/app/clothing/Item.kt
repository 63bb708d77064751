/*
 * Gson model for one clothing item; JSON keys thumbnail and clothtype feed renamed properties.
 */
package app.clothing

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("name") val name: String? = null,
    @SerializedName("thumbnail") val thumbnailUrl: String? = null,
    @SerializedName("clothtype") val clothType: String? = null
) {
    companion object
}
