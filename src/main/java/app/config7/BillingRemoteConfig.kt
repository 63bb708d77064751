package app.config7

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import remoteconfig.RemoteConfigStore
import remoteconfig.RemoteKey

object BillingRemoteConfig : RemoteConfigStore() {
    override fun getPreferencesName(): String {
        return "vsl_billing_remote_config"
    }

    /**
     * Getters read stored preferences and return defaults until syncAll has stored a value.
     */
    fun getPrimaryValue(): String {
        return PrimaryKey.getStringValue()
    }

    fun getSecondaryValue(): String {
        return SecondaryKey.getStringValue()
    }

    fun getTertiaryValue(): String {
        return TertiaryKey.getStringValue()
    }

    fun getQuaternaryValue(): String {
        return QuaternaryKey.getStringValue()
    }

    /**
     * Each key commits on its own, so readers may see old and new values mixed.
     */
    fun syncAll(remoteConfig: FirebaseRemoteConfig) {
        remoteConfig.syncFromRemote(SecondaryKey)
        remoteConfig.syncFromRemote(TertiaryKey)
        remoteConfig.syncFromRemote(PrimaryKey)
        remoteConfig.syncFromRemote(QuaternaryKey)
        remoteConfig.syncFromRemote(ExtraKey)
    }

    // The names its callers (PayWallConfigLoader, VslSdk) read it by: the paywall config JSON, the
    // design system JSON and the raw remote system string; empty until a remote value is stored.
    fun getConfigJson(): String = getPrimaryValue()

    fun getSystemJson(): String = getSecondaryValue()

    fun getRemoteSystemJson(): String = getTertiaryValue()

    fun getToolsConfigJson(): String = getQuaternaryValue()

    fun getExtraValue(): String = ExtraKey.getStringValue()

    fun init(application: Application) = setApplication(application)

    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) = syncAll(remoteConfig)
}

// The remote keys; with no remote value each reads as "", so the paywall takes its bundled defaults.
object PrimaryKey : RemoteKey.StringKey("paywall_config", "")

object SecondaryKey : RemoteKey.StringKey("paywall_system", "")

object TertiaryKey : RemoteKey.StringKey("paywall_remote_system", "")

object QuaternaryKey : RemoteKey.StringKey("paywall_tools_config", "")

object ExtraKey : RemoteKey.StringKey("paywall_extra", "")
