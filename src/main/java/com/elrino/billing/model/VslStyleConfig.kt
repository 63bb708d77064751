/*
 * Bundles the text and background colors, the button brush and two icon values that one screen
 * style needs.
 */
package com.elrino.billing.model

import androidx.annotation.Keep
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.typography.AppColors

@Keep
data class VslStyleConfig(
    val primaryTextColor: Color,
    val secondaryTextColor: Color,
    val backgroundColor: Color,
    val buttonGradient: Brush  = Brush.linearGradient(
        listOf(AppColors.StatusColors.textBlue, AppColors.StatusColors.textLightBlue),
        Offset.Zero,
        Offset.Infinite
    ),
    val iconPremium: Int,
    val iconSetting: Int
)
