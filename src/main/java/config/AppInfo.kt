package config

/**
 * What the feature modules need to know about the host app: its names, language, support address
 * and file provider. AppInfoConfig gives the app's values.
 */
interface AppInfo {
    val shareMessage: String
    val appName: Int
    val language: String
    val languageCode: String
    val supportEmail: String
    val fileProviderAuthority: String
    val appTitle: String
}
