/*
 * Builds an AppConfig from a subclass: buildConfig seeds the service config with the app name and
 * debug flag of getConfigSource, then sets the app name from getBaseName.
 */
package app.config

import app.config2.AppConfig
import app.service.ServiceConfig

abstract class BaseConfig {

    fun buildConfig(): AppConfig {
        return AppConfig.Builder()
            .initServiceConfig(
                getConfigSource().appName,
                getConfigSource().isDebug
            )
            .setAppName(getBaseName())
            .build()
    }

    /**
     * Subclasses may override this to change the name passed to setAppName.
     */
    protected open fun getBaseName(): String {
        return "beautify"
    }

    protected abstract fun getConfigName(): String

    protected abstract fun getConfigPath(): String

    protected abstract fun getConfigEndpoint(): String

    protected abstract fun getConfigVersion(): String

    protected abstract fun getConfigSource(): ServiceConfig

}
