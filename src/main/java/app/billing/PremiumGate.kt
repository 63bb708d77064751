/*
 * Reports premium when either the RevenueCat entitlement flag or the purchased flag in AppConfig
 * is set, and can copy a fresh RevenueCat result into that stored flag.
 */
package app.billing

import billing.AppConfig

class PremiumGate {
    var refreshPending: Boolean = false

    fun isPremium(): Boolean {
        return RevenueCatManager.getInstance().hasEntitlements || AppConfig.getInstance().isPurchased()
    }

    // Callers read the check as a property as well as call it.
    val isPremium: Boolean
        /**
         * This getter would compile to the same JVM method as isPremium(), so JvmName gives it
         * another name to avoid the clash.
         */
        @JvmName("isPremiumValue") get() = isPremium()

    fun applyPendingRefresh() {
        if (refreshPending) {
            RevenueCatManager.getInstance().checkSubscriptionStatus { hasEntitlement ->
                applyPremiumFlag(hasEntitlement)
            }
        }
    }

    companion object Companion {
        @JvmField
        val instance = PremiumGate()

        fun getInstance(): PremiumGate {
            return instance
        }

        fun get(): PremiumGate = instance

        private fun applyPremiumFlag(hasEntitlement: Boolean) {
            AppConfig.getInstance().setPurchased(hasEntitlement)
        }
    }

}
