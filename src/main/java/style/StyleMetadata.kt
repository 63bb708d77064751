package style

import com.google.gson.annotations.SerializedName

/**
 * One entry of a style's "metadata" list, such as {"name": "Secret style"} or {"key": "gender", "value": "female"}.
 */
class StyleMetadata {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("key")
    var key: String? = null

    @SerializedName("value")
    var value: String? = null
}
