package style

import com.google.gson.annotations.SerializedName

/**
 * The "domain" object of a style: value is the address its generation is served from.
 */
class StyleDomain {
    @SerializedName("value")
    var value: String? = null
}
