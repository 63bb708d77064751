package designsystem

import androidx.compose.ui.text.TextStyle

/**
 * Data class holding various text styles defined by the Design System.
 */
public data class TitleTypography(
    public val bold: TextStyle,
    public val semiBold: TextStyle,
    public val medium: TextStyle,
    public val regular: TextStyle,
    public val special: TextStyle
)
