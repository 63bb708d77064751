/*
 * Holds the five text styles that share one size and line height.
 */
package theme

import androidx.compose.ui.text.TextStyle

data class TitleTypography(
    val bold: TextStyle,
    val semiBold: TextStyle,
    val medium: TextStyle,
    val regular: TextStyle,
    val special: TextStyle
)
