/*
 * Gson response envelope with status code, message, timestamp and a nullable Link payload that
 * callers must check before use.
 */
package network.link

import com.google.gson.annotations.SerializedName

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
