/*
 * Holds a paywall's visual settings, which Gson fills from snake_case JSON keys. Each of the five
 * style groups is nullable, so any group missing from the JSON is left null.
 */
package com.elrino.billing.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VslPayWallSystem (
    @SerializedName("background_overlay")
    val backgroundOverlay: BackgroundOverlay?,
    @SerializedName("background_color")
    val backgroundColor: BackgroundColor?,
    @SerializedName("text_font")
    val textFont: TextFont?,
    @SerializedName("text_color")
    val textColor: TextColor?,
    @SerializedName("object_color")
    val objectColor: ObjectColor?
)
