package app.res

/**
 * Resources of the billing screens' default style that VslConfigStore hands to the tools style as
 * its premium and setting icons.
 */
object BillingDimens {
    val titleSize = R.drawable.billing_ic_premium
    val baseDimension = R.drawable.billing_ic_setting
}
