/*
 * Builds an AppConfig from a ServiceConfig and an app name with a chained builder, where
 * initServiceConfig must run before build.
 */
package app.config2

import app.service.ServiceConfig

class AppConfig(
    private val serviceConfig: ServiceConfig,
    private val appName: String,
) {
    fun getAppName(): String {
        return appName
    }

    class Builder() {
        private var serviceConfig: ServiceConfig? = null
        private var appName = ""

        fun initServiceConfig(appName: String, isDebug: Boolean): Builder {
            // This appName goes only into ServiceConfig; the AppConfig name comes from setAppName
            // and stays empty if that is never called.
            this.serviceConfig = ServiceConfig(isDebug, appName)
            return this
        }

        fun setAppName(appName: String): Builder {
            this.appName = appName
            return this
        }

        fun build(): AppConfig {
            if (serviceConfig == null) error("ServiceConfig must be initialized first")
            return AppConfig(serviceConfig!!, appName)
        }
    }
}
