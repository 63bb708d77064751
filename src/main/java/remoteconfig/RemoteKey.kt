package remoteconfig

import app.named.NamedItem

abstract class RemoteKey(open val key: String) {

    open class BooleanKey(key: String, val defaultValue: Boolean) : RemoteKey(key)

    open class StringKey(key: String, val defaultValue: String) : RemoteKey(key)

    open class LongKey(key: String, val defaultValue: Long) : RemoteKey(key)

    open class DoubleKey protected constructor() : RemoteKey("") {
        var defaultValue: Double = 0.0
            private set
    }

    open class ListKey protected constructor() : RemoteKey("") {
        /**
         * The preferences key is stringValue, not the name passed to RemoteKey.
         */
        override val key: String get() = stringValue
        private var stringValue: String = ""
        var listValue: List<Int> = emptyList()
            private set
    }

    /**
     * syncFromRemote stores the default as its value string, not the enum name.
     */
    open class EnumKey<T : NamedItem>(key: String, val defaultValue: T) : RemoteKey(key)
}
