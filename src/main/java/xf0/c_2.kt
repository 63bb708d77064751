/*
 * Holds a value with a duration; equality and hashing use both fields.
 */
package xf0

import kotlin.time.Duration

/**
 * Pairs [value] with a [duration].
 */
class c_2<out T>(
    val value: T,
    val duration: Duration
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is c_2<*>) return false
        if (value != other.value) return false
        if (duration != other.duration) return false
        return true
    }

    /**
     * A null value hashes as 0, so the hash is then 31 times 0 plus the duration's hash.
     */
    override fun hashCode(): Int = (value?.hashCode() ?: 0) * 31 + duration.hashCode()

    override fun toString(): String = "TimedValue(value=$value, duration=$duration)"
}
