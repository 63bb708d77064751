package commonres

import app.resources2.R

/**
 * Font of the keyword tags.
 */
object KeyTagFonts {
    val regular = R.font.font_regular
}
