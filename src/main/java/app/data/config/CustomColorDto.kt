/*
 * Serializable pair of a color id and its color value string, mapped from snake_case JSON keys.
 */
package app.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomColorDto(
    @SerialName("color_id")
    val colorId: String,
    @SerialName("color_value")
    val colorValue: String
)
