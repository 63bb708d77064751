/*
 * Gson model for a payload whose "beauty_template_style" array holds the style entries, empty by
 * default.
 */
package app.style.model

import com.google.gson.annotations.SerializedName

data class BeautyTemplateStyles(
    @SerializedName("beauty_template_style")
    var beautyTemplateStyles: List<StyleItem> = listOf()
)
