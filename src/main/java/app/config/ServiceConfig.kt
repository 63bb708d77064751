package app.config

/**
 * The backend service the app talks to: its package, analytics key, brand, base URL and config id.
 * AppConstants gives the app's values.
 */
interface ServiceConfig {
    val packageName: String
    val analyticsKey: String
    val brandName: String
    val baseUrl: String
    val configId: Long
}
