package app.named

/**
 * An item identified by the string that value holds.
 */
interface NamedItem {
    val value: String
}
