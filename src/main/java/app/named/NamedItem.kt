package app.named

/**
 * An item identified by the string that getValue() returns.
 */
interface NamedItem {
    fun getValue(): String
}
