package subscription

/** One plan of the convert paywall: its store product, the name it shows and whether it renews. */
data class PlanItem(val productId: String, val title: String, val isSubscription: Boolean)
