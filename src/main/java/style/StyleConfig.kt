package style

import com.google.gson.annotations.SerializedName

/**
 * The "config" object of a style in the style manager's answer.
 */
class StyleConfig {
    @SerializedName("cmsStyleName")
    var cmsStyleName: String? = null
}
