/*
 * Serializable wrapper for the custom_colors array, holding each entry as a CustomColorDto.
 */
package app.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomColorsConfigDto(
    @SerialName("custom_colors")
    val customColors: List<CustomColorDto>
)
