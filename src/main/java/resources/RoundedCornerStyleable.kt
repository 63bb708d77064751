package resources

import com.elrino.artimindchatbox.R

/** The RoundedCornerImageView styleable the clothes and fitting image views read: its attributes and cornerRadius's index. */
object RoundedCornerStyleable {
    val ATTRS: IntArray = R.styleable.RoundedCornerImageView
    val CORNER_RADIUS: Int = R.styleable.RoundedCornerImageView_cornerRadius
}
