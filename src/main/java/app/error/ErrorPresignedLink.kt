/*
 * A throwable that carries an optional numeric code and compares by value: two instances are equal
 * only when cause, message and code all match.
 */
package app.error

data class ErrorPresignedLink(
    override val cause: Throwable? = null,
    override val message: String? = null,
    val code : Int? = null
) : Throwable(message, cause) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorPresignedLink) return false

        if (cause != other.cause) return false
        if (message != other.message) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so no cause, no message and code 5 hash to 5.
        var result = cause?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (code ?: 0)
        return result
    }
}
