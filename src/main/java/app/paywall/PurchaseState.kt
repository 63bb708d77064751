/*
 * The last purchase result message and the continue flag, which is null until set.
 */
package app.paywall

data class PurchaseState(
    var messageResult: String = "",
    var isContinueClick: Boolean? = null,
)
