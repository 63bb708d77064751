/*
 * Parsed restore payload holding a url and a path that may be null.
 */
package restore

import com.google.gson.annotations.SerializedName

data class RestoreResponseData(
    @field:SerializedName("path") val path: String? = "",
    @field:SerializedName("url") val url: String =""
)
