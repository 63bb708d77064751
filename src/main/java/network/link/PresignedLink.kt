package network.link

import c80.SerializedName

/**
 * data is nullable, so callers must handle a response without a link.
 */
data class PresignedLink(
    @SerializedName("statusCode")
    val statusCode: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("data")
    val data: Link?,

    @SerializedName("timestamp")
    val timestamp: Long,
)
