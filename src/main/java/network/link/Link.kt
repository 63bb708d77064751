/*
 * Gson model holding url and path strings, keyed in JSON by their own names.
 */
package network.link

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("url")
    val url: String,
    @SerializedName("path")
    val path: String
)
