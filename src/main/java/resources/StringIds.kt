package resources

import com.elrino.artimindchatbox.R

/**
 * The texts of the enhance preview screen, by string resource.
 */
object StringIds {
    val enhanceTitle = R.string.enhance_title
    val enhanceEligibleTitle = R.string.enhance_eligible_title
    val enhanceInProgress = R.string.enhance_in_progress
}
