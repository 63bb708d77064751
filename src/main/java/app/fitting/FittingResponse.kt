package app.fitting

import com.google.gson.annotations.SerializedName

/** The fitting call's answer; data is null when the server sends none. */
data class FittingResponse(
    @SerializedName("data") val data: FittingResponseData?,
)

data class FittingResponseData(
    @SerializedName("url") val url: String?,
)
