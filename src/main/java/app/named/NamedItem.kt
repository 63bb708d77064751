package app.named

/**
 * An item identified by the string that getKey() returns.
 */
interface NamedItem {
    fun getKey(): String
}
