package dimens

import com.elrino.artimindchatbox.R

/**
 * The app's dimension resource ids, read by name.
 */
object DimenRes {
    /** Corner radius of the US onboarding's continue button. */
    val cornerRadius: Int get() = R.dimen.cornerRadius
}
