package app.config7

import android.app.Application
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

    // The names its callers (PayWallConfigLoader, VslSdk) read it by: the paywall config JSON, the
    // design system JSON and the raw remote system string; empty until a remote value is stored.
    fun getConfigJson(): String = getPrimaryValue()

    fun getSystemJson(): String = getSecondaryValue()

    fun getRemoteSystemJson(): String = getTertiaryValue()

    fun getToolsConfigJson(): String = getQuaternaryValue()

    fun getExtraValue(): String = getStringValue(ExtraKey)

    fun init(application: Application) = setApplication(application)

    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) = syncAll(remoteConfig)
}

// The remote keys; with no remote value each reads as "", so the paywall takes its bundled defaults.
object PrimaryKey : RemoteKey.StringKey("paywall_config", "")

object SecondaryKey : RemoteKey.StringKey("paywall_system", "")

object TertiaryKey : RemoteKey.StringKey("paywall_remote_system", "")

object QuaternaryKey : RemoteKey.StringKey("paywall_tools_config", "")

object ExtraKey : RemoteKey.StringKey("paywall_extra", "")
