/*
 * Gson root model whose styles list stays empty when the JSON key is missing.
 */
package app.clothing

import com.google.gson.annotations.SerializedName

class ClothResponse {
    @SerializedName("styles") val styles: List<Style> = emptyList()
}
