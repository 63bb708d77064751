/*
 * Wraps a string as a ValueSource. Equality, hash code and text form all come from that string, so
 * two instances with equal text match as map keys.
 */
package app.value

class StringValue(
    override val value: String
) : ValueSource {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue) return false
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
