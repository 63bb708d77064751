package app.config

import com.elrino.artimindchatbox.R

/**
 * The error texts the generation screens show, by string resource.
 */
object ErrorStrings {
    val noStyleSelected = R.string.no_style_selected
}
