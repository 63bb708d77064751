/*
 * Gson-mapped payload holding a private path and a public url.
 */
package app.removeobject

import com.google.gson.annotations.SerializedName

data class RemoveObjectData(
    @SerializedName("path") private val path: String? = "",
    @SerializedName("url") val url: String = "",
)
