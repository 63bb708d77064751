package com.elrino.billing.model.style

import androidx.annotation.Keep
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.elrino.billing.model.VslStyleConfig

/**
 * Style config for the tools flow.
 * - Primary text color
 * - Secondary text color
 * - Background color
 * - Font styling
 */
@Keep
data class VslToolsStyleConfig(
    val fontFamily: VslFontStyle,
    val primaryTextColor: Int,
    val secondaryTextColor: Int,
    val backgroundColor: Int,
    val gradientStartColor: Int,
    val gradientEndColor: Int,
    val iconPremium: Int,
    val iconSetting: Int
) {
    /**
     * Convert this tools config to a [VslStyleConfig].
     *
     * - [primaryTextColor], [secondaryTextColor] and [backgroundColor] become Compose colors.
     * - [gradientStartColor]/[gradientEndColor] become a linear gradient brush.
     * - [iconPremium] / [iconSetting] are passed through as-is.
     */
    fun toStyleConfigMap(): VslStyleConfig =
        VslStyleConfig(
            Color(primaryTextColor),
            Color(secondaryTextColor),
            Color(backgroundColor),
            Brush.linearGradient(
                listOf(Color(gradientStartColor), Color(gradientEndColor)),
                Offset.Zero,
                Offset.Infinite
            ),
            iconPremium,
            iconSetting
        )
}
