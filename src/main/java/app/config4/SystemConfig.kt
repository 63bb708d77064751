package app.config4

/**
 * Application configuration data class for system-level settings
 */
data class SystemConfig(
    val language: String,
    val emailReport: String,
    val nameStyle: String,
    val packageNameProvider: String
)
