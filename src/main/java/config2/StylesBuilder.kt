package config2

import photopicker.config.PickerFont
import pickerres.PickerFontDefaults

/**
 * Fluent builder for configuring text styles in the photo picker UI:
 * - Titles/headings
 * - Body text
 * - Captions
 * - Labels
 */
class StylesBuilder {

    /**
     * Values are style resource ids taken from PickerFontDefaults until a setter replaces them.
     */
    private var titleStyle: Int = PickerFontDefaults.titleStyle
    private var bodyStyle: Int = PickerFontDefaults.bodyStyle
    private var captionStyle: Int = PickerFontDefaults.captionStyle
    private var labelStyle: Int = PickerFontDefaults.labelStyle

    /** Sets typography for main headings */
    fun setTitleStyle(v: Int) = apply { titleStyle = v }

    /** Sets body paragraph style */
    fun setBodyStyle(v: Int) = apply { bodyStyle = v }

    /** Sets caption style */
    fun setCaptionStyle(v: Int) = apply { captionStyle = v }

    /** Sets label typography */
    fun setLabelStyle(v: Int) = apply { labelStyle = v }

    /**
     * Converts builder into [PickerFont].
     */
    fun build(): PickerFont {
        // Ids are passed through without being checked. Each call returns a new PickerFont.
        return PickerFont(
            regular = bodyStyle,
            medium = captionStyle,
            semiBold = labelStyle,
            bold = titleStyle
        )
    }
}
