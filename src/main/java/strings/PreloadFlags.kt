package strings

import com.elrino.artimindchatbox.R

/**
 * String resources of the paywall SDK screens.
 */
object PreloadFlags {
    val billingToastMessage = R.string.billing_toast_message
}
