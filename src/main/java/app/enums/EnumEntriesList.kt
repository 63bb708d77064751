/*
 * Wraps an enum's constants array as a read-only list. Lookups use an element's ordinal as its
 * index and an identity check to confirm it sits there; serialization writes a
 * SerializedEnumEntries instead.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override operator fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override operator fun contains(element: T): Boolean {
        // Check by identity
        val ordinal = element.ordinal
        // A constant whose ordinal falls outside the array, or whose slot holds another object,
        // gives false rather than throwing.
        return entries.getOrNull(ordinal) === element
    }

    override fun indexOf(element: T): Int {
        // Check by identity
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) !== element) return -1
        return ordinal
    }

    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }

    private fun writeReplace(): Any = SerializedEnumEntries(entries)
}
