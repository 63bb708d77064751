package config2

import android.graphics.Color
import photopicker.config.PickerColors

/**
 * Builder for constructing [PickerColors] in a fluent and readable way.
 *
 * ### What this class does
 * Provides convenient setter methods for configuring color values used by the Photo Picker UI.
 * Useful when using a **builder-style API** such as:
 *
 * ```
 * val colors = ColorsBuilder()
 *     .setBackgroundColor(ContextCompat.getColor(context, R.color.black))
 *     .setAccentColor(Color.BLUE)
 *     .build()
 * ```
 *
 * ### Default Values
 * - Background → Black
 * - Text → White
 * - Accent → White
 * - Disabled → Transparent White
 */
class ColorsBuilder {

    /**
     * Only six colors have setters. Text, hint, shadow, secondary text, divider and ripple keep
     * these values in every PickerColors that is built.
     */
    private var backgroundColor: Int = Color.BLACK
    private var textColor: Int = Color.WHITE
    private var strokeColor: Int = Color.BLACK
    private var borderColor: Int = Color.GRAY
    /**
     * parseColor reads #AARRGGBB, so the leading byte is alpha and makes this color partly
     * transparent.
     */
    private var disabledColor: Int = Color.parseColor("#4DFFFFFF")
    private var hintColor: Int = Color.parseColor("#9B9B9B")
    private var iconColor: Int = Color.BLACK
    private var accentColor: Int = Color.WHITE
    private var shadowColor: Int = Color.BLACK
    private var secondaryTextColor: Int = Color.WHITE
    private var dividerColor: Int = Color.WHITE
    private var rippleColor: Int = Color.BLACK

    /** Sets main background color */
    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

    /** Sets stroke color */
    fun setStrokeColor(color: Int) = apply { strokeColor = color }

    /** Sets border color */
    fun setBorderColor(color: Int) = apply { borderColor = color }

    /** Sets disabled state color */
    fun setDisabledColor(color: Int) = apply { disabledColor = color }

    /** Sets icon tint color */
    fun setIconColor(color: Int) = apply { iconColor = color }

    /** Sets accent/theme highlight color */
    fun setAccentColor(color: Int) = apply { accentColor = color }

    /**
     * Builds [PickerColors] object.
     */
    fun build(): PickerColors {
        // The colors are plain Ints copied at this point, so setter calls after build() do not
        // change a PickerColors that was already returned.
        return PickerColors(
            backgroundColor,
            textColor,
            strokeColor,
            borderColor,
            disabledColor,
            hintColor,
            iconColor,
            accentColor,
            shadowColor,
            secondaryTextColor,
            dividerColor,
            rippleColor
        )
    }
}
