/*
 * Subscription periods; PurchaseDialog sends Weekly in its failure notification bundle.
 */
package app.iap

enum class SubType {
    Weekly,
    Yearly,
    Monthly,
    LifeTime,
}
