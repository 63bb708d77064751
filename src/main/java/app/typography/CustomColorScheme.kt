/*
 * Bundles a Material3 ColorScheme with nineteen app-specific colour slots, counting the scheme as
 * one of them. Value semantics come from hand-written equals, hashCode and toString rather than
 * from a data class. As a result there is no copy or componentN. All three methods cover every
 * property in declaration order. A new property must be added to each of them, or else two schemes
 * that differ only in that property would compare and hash as equal.
 */
package app.typography

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

class CustomColorScheme(
    val material: ColorScheme,
    val textPrimary: Color,
    val textHighMediumEmp: Color,
    val textSecondary: Color,
    val textDisable: Color,

    val border: Color,
    val grey50: Color,
    val grey100: Color,
    val grey300: Color,
    val grey400: Color,
    val grey600: Color,
    val grey700: Color,
    val grey900: Color,

    val main: Color,
    val main2: Color,

    val statusBarColor: Color,

    val billingSelectedBorder: Color,
    val billingUnSelectBorder: Color,
    val billingSelectedBg: Color

) {
    /**
     * The identity check returns early for the same instance. The is check rejects null and
     * foreign types. The field checks then stop at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomColorScheme) return false

        // The wrapped scheme is compared through ColorScheme's own equals, so how two schemes with
        // equal colours compare depends on that class.
        if (material != other.material) return false
        if (textPrimary != other.textPrimary) return false
        if (textHighMediumEmp != other.textHighMediumEmp) return false
        if (textSecondary != other.textSecondary) return false
        if (textDisable != other.textDisable) return false
        if (border != other.border) return false
        if (grey50 != other.grey50) return false
        if (grey100 != other.grey100) return false
        if (grey300 != other.grey300) return false
        if (grey400 != other.grey400) return false
        if (grey600 != other.grey600) return false
        if (grey700 != other.grey700) return false
        if (grey900 != other.grey900) return false
        if (main != other.main) return false
        if (main2 != other.main2) return false
        if (statusBarColor != other.statusBarColor) return false
        if (billingSelectedBorder != other.billingSelectedBorder) return false
        if (billingUnSelectBorder != other.billingUnSelectBorder) return false
        if (billingSelectedBg != other.billingSelectedBg) return false

        return true
    }

    /**
     * Folds each field's hash into the result with the usual multiplier of 31, in the same field
     * order that equals uses. For two fields a and b this gives 31 * hash(a) + hash(b). Int
     * overflow simply wraps. Every field that equals compares feeds this hash, so equal schemes
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = material.hashCode()
        result = 31 * result + textPrimary.hashCode()
        result = 31 * result + textHighMediumEmp.hashCode()
        result = 31 * result + textSecondary.hashCode()
        result = 31 * result + textDisable.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + grey50.hashCode()
        result = 31 * result + grey100.hashCode()
        result = 31 * result + grey300.hashCode()
        result = 31 * result + grey400.hashCode()
        result = 31 * result + grey600.hashCode()
        result = 31 * result + grey700.hashCode()
        result = 31 * result + grey900.hashCode()
        result = 31 * result + main.hashCode()
        result = 31 * result + main2.hashCode()
        result = 31 * result + statusBarColor.hashCode()
        result = 31 * result + billingSelectedBorder.hashCode()
        result = 31 * result + billingUnSelectBorder.hashCode()
        result = 31 * result + billingSelectedBg.hashCode()
        return result
    }

    /**
     * Prints each property as name=value, with each Color shown through its own toString.
     */
    override fun toString(): String {
        return "CustomColorScheme(material=$material, " +
                "textPrimary=$textPrimary, " +
                "textHighMediumEmp=$textHighMediumEmp, " +
                "textSecondary=$textSecondary, " +
                "textDisable=$textDisable, " +
                "border=$border, " +
                "grey50=$grey50, " +
                "grey100=$grey100, " +
                "grey300=$grey300, " +
                "grey400=$grey400, " +
                "grey600=$grey600, " +
                "grey700=$grey700, " +
                "grey900=$grey900, " +
                "main=$main, " +
                "main2=$main2, " +
                "statusBarColor=$statusBarColor, " +
                "billingSelectedBorder=$billingSelectedBorder, " +
                "billingUnSelectBorder=$billingUnSelectBorder, " +
                "billingSelectedBg=$billingSelectedBg)"
    }

}
