package clothes2

import com.google.gson.annotations.SerializedName

/**
 * All four fields are required, non-null strings with no defaults.
 */
data class ClothesRequest(
    @SerializedName("file")
    val file: String,
    @SerializedName("prompt")
    val prompt: String,
    @SerializedName("style")
    val style: String,
    @SerializedName("contentStyle")
    val contentStyle: String
)
