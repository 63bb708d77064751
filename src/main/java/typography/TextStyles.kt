package typography

import com.elrino.artimindchatbox.R

/**
 * The app's fonts by text role, as the photo picker's config takes them.
 */
object TextStyles {
    val LABEL: Int = R.font.label_font
    val BODY: Int = R.font.font_regular
    val TITLE: Int = R.font.font_semibold
    val CAPTION: Int = R.font.caption_font
}
