package serviceconfig

import app.session.TimeSync
import config.ServiceConfig
import app.di2.AppContainer
import settings.ServiceSettings

class ServiceConfigAdapter(private val serviceConfig: ServiceConfig) : ServiceSettings {
    /**
     * Read on every access, so time and key track later changes.
     */
    override val currentTime: Long
        get() = TimeSync.getCurrentServerTime()
    override val apiKey: String
        get() = AppContainer.services.viewModelCreator.apiKey
    /**
     * These five are read from serviceConfig once, at construction.
     */
    override val host: String = serviceConfig.host
    override val path: String = serviceConfig.path
    override val origin: String = serviceConfig.origin
    override val region: String = serviceConfig.region
    override val timeout: Long = serviceConfig.timeout

    override var isEnabled: Boolean = false
        private set

}
