/*
 * The chosen package; type defaults to 2, which PurchaseViewModel handles as a subscription.
 */
package app.paywall

data class PackageState(
    var packageId: String = "",
    var type: Int = 2,
)
