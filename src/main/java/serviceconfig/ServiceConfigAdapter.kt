/*
 * Adapts a ServiceConfig and app-wide services to the ServiceSettings interface, mapping config
 * fields onto the interface's property names.
 */
package serviceconfig

import app.session.TimeSync
import app.config.ServiceConfig
import app.di2.AppContainer
import settings.ServiceSettings

class ServiceConfigAdapter(private val serviceConfig: ServiceConfig) : ServiceSettings {
    /**
     * Both getters are evaluated on every read, so each access returns the current server time and
     * stored key.
     */
    override val currentTime: Long
        get() = TimeSync.getCurrentServerTime()
    override val apiKey: String
        get() = AppContainer.services.storage.getApiKey()
    /**
     * These values are copied once at construction; later reads do not consult serviceConfig
     * again.
     */
    override val host: String = serviceConfig.baseUrl
    override val path: String = serviceConfig.packageName
    override val origin: String = serviceConfig.brandName
    override val region: String = serviceConfig.analyticsKey
    override val timeout: Long = serviceConfig.configId

    /**
     * Starts false, and nothing in this class changes it.
     */
    override var isEnabled: Boolean = false
        private set

}
