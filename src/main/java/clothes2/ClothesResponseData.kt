package clothes2

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to empty strings; only path also accepts null.
 */
data class ClothesResponseData(

    @SerializedName("path")
    val path: String? = "",
    @SerializedName("url")
    val url: String = ""

)
