package clothes2

import com.google.gson.annotations.SerializedName

/**
 * The payload sits under the "data" key and is non-null.
 */
data class ClothesChangingResponse(

    @SerializedName("data")
    val data: ClothesResponseData
)
