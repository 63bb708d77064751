/*
 * Gson model of one style entry; each field maps to a snake_case JSON key and stays null when that
 * key is absent.
 */
package app.style.model

import com.google.gson.annotations.SerializedName

data class StyleItem(
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("style_name")
    var styleName: String? = null,
    @SerializedName("service_style")
    var serviceStyle: String? = null,
    @SerializedName("style_config_by_image")
    var styleConfigByImage: String? = null,
)
