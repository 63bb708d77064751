/*
 * Keeps only the entries' enum class when serialized; on reading, readResolve rebuilds the list
 * from that class's current constants.
 */
package app.enums

import java.io.Serializable

internal class SerializedEnumEntries<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    private val enumClass = entries.javaClass.componentType!! as Class<E>

    private companion object {
        private const val serialVersionUID = 0L
    }

    private fun readResolve(): Any = enumEntries(this.enumClass.enumConstants)
}
