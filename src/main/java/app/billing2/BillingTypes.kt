package app.billing2

/** The store's product types, as its purchase queries name them. */
object BillingTypes {
    enum class HistoryItem(val type: String) { INAPP("inapp"), SUBS("subs") }
}
