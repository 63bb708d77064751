/*
 * Adapts a ServiceConfig to ApiSettings. Most values are copied into fields when the wrapper is
 * built, while the API key and timeoutMillis are read live on every access.
 */
package app.config8

import app.di.AppContainer
import app.service.ServiceConfig
import app.session.TimeSync
import app.settings.ApiSettings

class ServiceConfigWrapper(private val config: ServiceConfig) : ApiSettings {

    // Values are read once from the config when the wrapper is created
    private val version: String = config.baseUrl

    private val keyPrefix: String = config.appName

    private val keySecret: String = config.path

    private val expiresAt: Long = config.timeoutMillis

    override fun getVersion(): String = version

    override fun isEnabled(): Boolean = false

    override val region: String = config.region

    /**
     * This is a getter, so each read returns the current TimeSync.currentServerTime instead of a
     * stored value.
     */
    override val timeoutMillis: Long get() = TimeSync.currentServerTime

    /**
     * Resolved through AppContainer on every call, so it reflects whatever credentials are
     * current.
     */
    override fun getApiKey(): String = AppContainer.services.credentials().apiKey()

    override fun getKeyPrefix(): String = keyPrefix

    override fun getKeySecret(): String = keySecret

    override fun getExpiresAt(): Long = expiresAt
}
