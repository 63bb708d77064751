package app.config7

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object BillingRemoteConfig : RemoteConfigStore() {
    override fun getPreferencesName(): String {
        return "vsl_billing_remote_config"
    }

    /**
     * Getters read stored preferences and return defaults until syncAll has stored a value.
     */
    fun getPrimaryValue(): String {
        return getStringValue(PrimaryKey)
    }

    fun getSecondaryValue(): String {
        return getStringValue(SecondaryKey)
    }

    fun getTertiaryValue(): String {
        return getStringValue(TertiaryKey)
    }

    fun getQuaternaryValue(): String {
        return getStringValue(QuaternaryKey)
    }

    /**
     * Each key commits on its own, so readers may see old and new values mixed.
     */
    fun syncAll(remoteConfig: FirebaseRemoteConfig) {
        storeRemoteValue(remoteConfig, SecondaryKey)
        storeRemoteValue(remoteConfig, TertiaryKey)
        storeRemoteValue(remoteConfig, PrimaryKey)
        storeRemoteValue(remoteConfig, QuaternaryKey)
        storeRemoteValue(remoteConfig, ExtraKey)
    }
}
