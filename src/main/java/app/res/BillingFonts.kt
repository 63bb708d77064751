package app.res

/**
 * Font resources of the billing screens' default style, one per weight (the placeholder fonts in
 * res/font).
 */
object BillingFonts {
    val regularFont = R.font.font_regular
    val mediumFont = R.font.font_medium
    val semiBoldFont = R.font.font_semibold
    val boldFont = R.font.font_bold
}
