package app.beauty

import com.google.gson.annotations.SerializedName

/** The beauty call's answer; data is null when the server sends none. */
data class BeautyResponse(
    @SerializedName("data") val data: BeautyResponseData?,
)

data class BeautyResponseData(
    @SerializedName("resultUrl") val resultUrl: String?,
)
