/*
 * Pairs a Material3 ColorScheme with 26 extra named colors and gives the whole set value
 * semantics. equals, hashCode and toString each walk the 27 constructor values in declaration
 * order. Only material and the two share-button colors can be read from outside, so the rest show
 * up only through these three methods.
 */
package theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ColorScheme

/**
 * Holds the app palette next to the material scheme. It is not a data class, so equals, hashCode and
 * toString are written out by hand. A new constructor parameter must be added to all three, or
 * equal schemes may hash differently and print incompletely.
 */
internal class CustomColorScheme internal constructor(
    val material: ColorScheme,

    private val textPrimary: Color,
    private val textHighMediumEmp: Color,
    private val textSecondary: Color,
    private val textDisable: Color,
    private val border: Color,

    private val grey50: Color,
    private val grey100: Color,
    private val grey300: Color,
    private val grey400: Color,
    private val grey600: Color,
    private val grey700: Color,
    private val grey900: Color,

    private val main: Color,
    private val main2: Color,
    private val profileLine: Color,
    private val logoutTextColor: Color,
    private val statusBarColor: Color,
    private val newColor: Color,
    private val backGroundReminder: Color,
    private val unselectedBottomBar: Color,

    private val reminderWaterColor: Color,
    private val reminderLightingColor: Color,
    private val reminderPrunColor: Color,
    private val reminderRepotColor: Color,

    internal val btnShareStart: Color,
    internal val btnShareEnd: Color,

) {
    /**
     * Two schemes are equal only when all 27 values match; Color values compare by their packed
     * value, and material uses ColorScheme's own equals.
     */
    override fun equals(other: Any?): Boolean {
        // Same reference: skip every field comparison.
        if (this === other) {
            return true
        }
        // The class is final, so this check admits only CustomColorScheme itself, and the smart
        // cast lets the private fields of other be read below.
        if (other !is CustomColorScheme) {
            return false
        }
        // Each check returns at the first mismatch, so later fields are not compared once one
        // differs.
        if (material != other.material) {
            return false
        }
        // The text colors, then the greys, then the remaining colors follow in the same order as
        // the constructor.
        if (textPrimary != other.textPrimary) {
            return false
        }
        if (textHighMediumEmp != other.textHighMediumEmp) {
            return false
        }
        if (textSecondary != other.textSecondary) {
            return false
        }
        if (textDisable != other.textDisable) {
            return false
        }
        if (border != other.border) {
            return false
        }
        if (grey50 != other.grey50) {
            return false
        }
        if (grey100 != other.grey100) {
            return false
        }
        if (grey300 != other.grey300) {
            return false
        }
        if (grey400 != other.grey400) {
            return false
        }
        if (grey600 != other.grey600) {
            return false
        }
        if (grey700 != other.grey700) {
            return false
        }
        if (grey900 != other.grey900) {
            return false
        }
        if (main != other.main) {
            return false
        }
        if (main2 != other.main2) {
            return false
        }
        if (profileLine != other.profileLine) {
            return false
        }
        if (logoutTextColor != other.logoutTextColor) {
            return false
        }
        if (statusBarColor != other.statusBarColor) {
            return false
        }
        if (newColor != other.newColor) {
            return false
        }
        if (backGroundReminder != other.backGroundReminder) {
            return false
        }
        if (unselectedBottomBar != other.unselectedBottomBar) {
            return false
        }
        // The four reminder colors, then the two share-button colors, close the comparison.
        if (reminderWaterColor != other.reminderWaterColor) {
            return false
        }
        if (reminderLightingColor != other.reminderLightingColor) {
            return false
        }
        if (reminderPrunColor != other.reminderPrunColor) {
            return false
        }
        if (reminderRepotColor != other.reminderRepotColor) {
            return false
        }
        if (btnShareStart != other.btnShareStart) {
            return false
        }
        if (btnShareEnd != other.btnShareEnd) {
            return false
        }

        // Reached only when every one of the 27 checks passed.
        return true
    }

    /**
     * Folds the 27 hash codes in the same order equals compares them, so equal schemes get equal
     * hashes. Each step is result = 31 * result + next, wrapping on Int overflow; for two fields a
     * and b the hash is 31 * a.hashCode() + b.hashCode(), so swapping two colors usually changes
     * it.
     */
    override fun hashCode(): Int {
        // Seeds the fold with the material scheme, matching its first place in equals.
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
        result = 31 * result + profileLine.hashCode()
        result = 31 * result + logoutTextColor.hashCode()
        result = 31 * result + statusBarColor.hashCode()
        result = 31 * result + newColor.hashCode()
        result = 31 * result + backGroundReminder.hashCode()
        result = 31 * result + unselectedBottomBar.hashCode()
        result = 31 * result + reminderWaterColor.hashCode()
        result = 31 * result + reminderLightingColor.hashCode()
        result = 31 * result + reminderPrunColor.hashCode()
        result = 31 * result + reminderRepotColor.hashCode()
        result = 31 * result + btnShareStart.hashCode()
        // The final fold step; the returned value depends on each field's position in this
        // sequence.
        result = 31 * result + btnShareEnd.hashCode()

        return result
    }

    /**
     * Lists every constructor value as name=value in declaration order, each Color rendered by its
     * own toString; newColor is printed under the label new.
     */
    override fun toString(): String {
        // Plain string concatenation; a comma and space follow each entry except the last, which
        // is followed by the closing parenthesis.
        return "CustomColorScheme(" +
                "material=$material, " +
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
                "profileLine=$profileLine, " +
                "logoutTextColor=$logoutTextColor, " +
                "statusBarColor=$statusBarColor, " +
                "new=$newColor, " +
                "backGroundReminder=$backGroundReminder, " +
                "unselectedBottomBar=$unselectedBottomBar, " +
                "reminderWaterColor=$reminderWaterColor, " +
                "reminderLightingColor=$reminderLightingColor, " +
                "reminderPrunColor=$reminderPrunColor, " +
                "reminderRepotColor=$reminderRepotColor, " +
                "btnShareStart=$btnShareStart, " +
                "btnShareEnd=$btnShareEnd" +
                ")"
    }
}
