/*
 * Exposes the BillingRemoteConfig singleton as a static field and getter.
 */
package app.config7

object BillingRemoteConfigHolder {
    @JvmField
    val instance: BillingRemoteConfig = BillingRemoteConfig

    fun getInstance(): BillingRemoteConfig = instance
}
