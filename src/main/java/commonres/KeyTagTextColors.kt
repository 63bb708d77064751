package commonres

import app.resources2.R

/**
 * Text colour of a picked keyword tag.
 */
object KeyTagTextColors {
    val selected = R.color.keyTagSelected
}
