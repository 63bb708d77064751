/*
 * Represents loading, failure or success as a covariant sealed hierarchy, so Loading and Error,
 * typed with Nothing, fit any LoadState<T>.
 */
package app.fitting

sealed class LoadState<out T>{

    object LoadStateLoading : LoadState<Nothing>() {
        override fun toString(): String {
            return "Loading"
        }

        /**
         * The object is a singleton, so a fixed hash stays consistent with its identity equality.
         */
        override fun hashCode(): Int {
            return -462266637
        }
    }

    class LoadStateError(val ignoredMessage: String?) : LoadState<Nothing>(){
        override fun toString(): String {
            return "Error(ignoredMessage=$ignoredMessage)"
        }

        /**
         * Errors compare by message alone; two errors with null messages are equal.
         */
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is LoadStateError) return false
            if(ignoredMessage != other.ignoredMessage) return false
            return true
        }

        override fun hashCode(): Int {
            // A null message hashes to 0, matching the equality rule.
            return ignoredMessage?.hashCode() ?: 0
        }
    }

    class LoadStateSuccess<T>(val ignoredData: T) : LoadState<T>(){
        override fun toString(): String {
            return "Success(ignoredData=$ignoredData)"
        }

        /**
         * The star projection lets successes with any type argument match, comparing only their
         * payloads.
         */
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is LoadStateSuccess<*>) return false
            if(ignoredData != other.ignoredData) return false
            return true
        }

        override fun hashCode(): Int {
            return ignoredData?.hashCode() ?: 0
        }
    }

}
