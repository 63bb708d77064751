/*
 * Error holding an optional cause, message and numeric code, compared and hashed by value over
 * those three fields.
 */
package error

class PushImageError(
    override val cause: Throwable? = null,
    override val message: String? = null,
    val code: Int? = null,
) : Throwable(message, cause) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushImageError) return false

        // A cause that does not override equals is compared by identity here.
        if (cause != other.cause) return false
        if (message != other.message) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0; the running total is multiplied by 31 before each later field is
        // added.
        var result = cause?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorPushImage(cause=$cause, message=$message, code=$code)"
    }

}
