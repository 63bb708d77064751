/*
 * Gson model for a style: its category, its id (JSON key id) and its items.
 */
package app.clothing

import com.google.gson.annotations.SerializedName

data class Style(
    @SerializedName("category") val category: String? = null,
    @SerializedName("id") val categoryId: String? = null,
    @SerializedName("items") val items: List<Item> = emptyList()
)
