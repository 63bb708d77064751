package model

import com.google.gson.annotations.SerializedName

/**
 * The "data" of the backend's /timestamp answer: the server time in milliseconds.
 */
data class TimestampData(
    @SerializedName("timestamp")
    val timestamp: Long? = null
)
