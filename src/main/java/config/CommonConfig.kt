package config

/** The app's key, secret, token and name, as a feature SDK is started with them. */
interface CommonConfig {
    fun getAppKey(): String

    fun getAppSecret(): String

    fun getAppToken(): String

    fun getAppName(): String
}
