package pickerres

import com.elrino.artimindchatbox.R

/**
 * The picker's fonts (config2.StylesBuilder) until the host's config sets its own.
 */
object PickerFontDefaults {
    val titleStyle: Int = R.font.font_bold
    val bodyStyle: Int = R.font.font_regular
    val captionStyle: Int = R.font.font_medium
    val labelStyle: Int = R.font.font_semibold
}
