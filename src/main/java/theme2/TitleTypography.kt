/*
 * Holds five text styles meant for one size and line height; being a data class, it compares by
 * all five.
 */
package theme2

import androidx.compose.ui.text.TextStyle

data class TitleTypography(
    /**
     *  Bold
     */
    internal val bold: TextStyle,

    /**
     * Semibold
     */
    internal val semiBold: TextStyle,

    /**
     * Medium
     */
    internal val medium: TextStyle,

    /**
     * Regular
     */
    internal val regular: TextStyle,

    /**
     * Special
     */
    internal val special: TextStyle,
)
