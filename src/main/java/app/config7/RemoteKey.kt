/*
 * Typed descriptors for remote config entries, each pairing a key name with a default whose type
 * decides how RemoteConfigStore stores it.
 */
package app.config7

import ts.ArtUiState

abstract class RemoteKey(open val key: String) {

    open class StringKey(key: String, val defaultValue: String) : RemoteKey(key)
    /**
     * Subclasses supply key and a list default, which is stored joined as "1,2".
     */
    abstract class StringListKey : RemoteKey("") {
        abstract override val key: String
        abstract val defaultValue: List<Int>
    }

    open class BooleanKey(key: String, val defaultValue: Boolean) : RemoteKey(key)
    abstract class LongKey : RemoteKey("") {
        abstract val defaultValue: Long
    }

    abstract class DoubleKey : RemoteKey("") {
        abstract val defaultValue: Double
    }

    abstract class ObjectKey<T : ArtUiState>() : RemoteKey("") {
        abstract fun getDefaultValue(): T
    }
}
