/*
 * Restore result; since every parameter has a default, missing keys keep these defaults.
 */
package beautify.api

import com.google.gson.annotations.SerializedName

data class RestoreResponseData(
    @SerializedName("path") val path: String? = "",
    @SerializedName("url") val url: String = ""
)
