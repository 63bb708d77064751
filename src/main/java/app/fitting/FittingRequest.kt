package app.fitting

import com.google.gson.annotations.SerializedName

/** The body of the fitting call: the uploaded paths of the person photo and of the garment, and its type. */
data class FittingRequest(
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("clothUrl") val clothUrl: String,
    @SerializedName("clothType") val clothType: String,
)
