/*
 * Groups five weight variants of one text size into a single value. equals and hashCode compare
 * and fold the same five styles in the same order, so equal instances hash alike. A new slot has
 * to be added to equals, hashCode and toString together.
 */
package app.typography

import androidx.compose.ui.text.TextStyle

class TitleTypography(
    val bold: TextStyle,
    val semiBold: TextStyle,
    val medium: TextStyle,
    val regular: TextStyle,
    val special: TextStyle
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleTypography) return false

        if (bold != other.bold) return false
        if (semiBold != other.semiBold) return false
        if (medium != other.medium) return false
        if (regular != other.regular) return false
        if (special != other.special) return false

        return true
    }

    /**
     * The result is the 31-multiplier fold over bold, semiBold, medium, regular and special, in
     * that order.
     */
    override fun hashCode(): Int {
        var result = bold.hashCode()
        result = 31 * result + semiBold.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + regular.hashCode()
        result = 31 * result + special.hashCode()
        return result
    }

    override fun toString(): String {
        return "TitleTypography(" +
                "bold=$bold, " +
                "semiBold=$semiBold, " +
                "medium=$medium, " +
                "regular=$regular, " +
                "special=$special" +
                ")"
    }
}
