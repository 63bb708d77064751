/*
 * Expansion result payload holding an optional path and a url.
 */
package app.expand

import com.google.gson.annotations.SerializedName

data class ExpandResponseData(
    @SerializedName(value = "path") val path: String? = "",
    @SerializedName(value = "url") val url: String = ""
)
