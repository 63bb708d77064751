package settings

/**
 * The network settings the restore module is started with: the server time, the service key and
 * the backend's address parts.
 */
interface ServiceSettings {
    val currentTime: Long
    val apiKey: String
    val host: String
    val path: String
    val origin: String
    val region: String
    val timeout: Long
    val isEnabled: Boolean
}
