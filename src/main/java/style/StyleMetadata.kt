package style

import com.google.gson.annotations.SerializedName

/**
 * One entry of a style's "metadata" list, such as {"name": "Secret style"}.
 */
class StyleMetadata {
    @SerializedName("name")
    var name: String? = null
}
