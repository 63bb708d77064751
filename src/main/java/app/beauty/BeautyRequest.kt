package app.beauty

import com.google.gson.annotations.SerializedName

/** The body of the plain beauty call: the uploaded photo's path. */
data class BeautyRequest(
    @SerializedName("imageUrl") val imageUrl: String,
)
