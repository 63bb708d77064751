/*
 * Defines typed remote-config entries, each pairing a remote key string with a default of its own
 * type. RemoteConfigStore picks the read or write path by the concrete subclass, and it uses these
 * defaults when nothing is stored or when a remote read fails.
 */
package remoteconfig

import app.named.NamedItem

abstract class RemoteKey(private val remoteKey: String) {
    open fun getKey(): String = remoteKey

    open class BooleanKey(remoteKey: String, private val defaultValue: Boolean) : RemoteKey(remoteKey) {
        fun getDefaultValue(): Boolean = defaultValue
    }

    open class StringKey(remoteKey: String, private val defaultValue: String) : RemoteKey(remoteKey) {
        fun getDefaultValue(): String = defaultValue
    }

    open class LongKey(remoteKey: String, private val defaultValue: Long) : RemoteKey(remoteKey) {
        fun getDefaultValue(): Long = defaultValue
    }

    open class DoubleKey protected constructor() : RemoteKey("") {
        private var defaultValue: Double = 0.0
        fun getDefaultValue(): Double = defaultValue
    }

    open class ListKey protected constructor() : RemoteKey("") {
        /**
         * A list key reports its stringValue field as its key, not the key passed to the RemoteKey
         * constructor.
         */
        override fun getKey(): String = stringValue
        private var stringValue: String = ""
        private var listValue: List<Int> = emptyList()

        fun getListValue(): List<Int> = listValue
    }

    /**
     * T must be a NamedItem so that the default can be stored by its getValue name.
     */
    open class EnumKey<T : NamedItem>(remoteKey: String, private val defaultValue: T) : RemoteKey(remoteKey) {
        fun getDefaultValue(): T = defaultValue
    }
}
