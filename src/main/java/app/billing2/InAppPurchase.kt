/*
 * Value type pairing an event name with an amount and its currency.
 */
package app.billing2

import java.util.Currency

data class InAppPurchase(val eventName: String, val amount: Double, val currency: Currency)
