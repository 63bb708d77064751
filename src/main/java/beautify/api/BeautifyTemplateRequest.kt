/*
 * Gson request body holding a file, plus an optional makeup image and style that default to null.
 */
package beautify.api

import com.google.gson.annotations.SerializedName

data class BeautifyTemplateRequest(
    @SerializedName("file") val file: String,
    @SerializedName("makeupImage") val makeupImage: String? = null,
    @SerializedName("style") val style: String? = null,
)
