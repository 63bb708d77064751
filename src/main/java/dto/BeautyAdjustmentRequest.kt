package dto

import com.google.gson.annotations.SerializedName

/** The body of the beauty call: the uploaded photo's path and the level of each adjustment. */
data class BeautyAdjustmentRequest(
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("skinSmoothing") val skinSmoothing: Int,
    @SerializedName("acneClearance") val acneClearance: Int,
    @SerializedName("lightening") val lightening: Int,
    @SerializedName("eyeBrightening") val eyeBrightening: Int,
    @SerializedName("eyeBagRemoval") val eyeBagRemoval: Int,
    @SerializedName("browEnhancement") val browEnhancement: Int,
    @SerializedName("teethWhitening") val teethWhitening: Int,
)
