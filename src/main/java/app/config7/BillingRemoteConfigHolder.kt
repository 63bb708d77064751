package app.config7

/**
 * instance is the BillingRemoteConfig object itself and shares its state.
 */
object BillingRemoteConfigHolder {
    val instance: BillingRemoteConfig = BillingRemoteConfig
}
