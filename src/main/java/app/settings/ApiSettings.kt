/*
 * A read-only contract for API settings; implementers supply every value.
 */
package app.settings

interface ApiSettings {

    val keyPrefix: String
    val keySecret: String
    val region: String
    val expiresAt: Long
    val version: String
    val isEnabled: Boolean
    val timeoutMillis: Long

    val apiKey: String
}
