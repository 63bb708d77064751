/*
 * Callback-style purchase query that PurchaseLogger runs on a billing client wrapper.
 */
package app.billing2

import app.billing2.BillingTypes.HistoryItem

internal interface BillingQueryRunner {
    fun queryPurchases(skuType: HistoryItem, completionHandler: Runnable)
}
