/*
 * Describes one tool entry that Gson reads from snake_case keys. Because every field has a
 * default, a missing key leaves an empty string.
 */
package com.elrino.billing.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VslToolConfig(
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("tool_title")
    val toolTitle: String = "",
    @SerializedName("tool_subtitle")
    val toolSubtitle: String = "",
    @SerializedName("tool_direction")
    val toolDirection: String = "",
    @SerializedName("is_feature")
    val isFeature: Boolean? = null
)
