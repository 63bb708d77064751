package network.link

import c80.SerializedName

/**
 * Both fields are non-null, so a payload must carry url and path.
 */
data class Link(
    @SerializedName("url")
    val url: String,
    @SerializedName("path")
    val path: String
)
