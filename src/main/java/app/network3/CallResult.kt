/*
 * Outcome of a call: Success holds nullable data, and Error holds an error value plus an integer
 * code.
 */
package app.network3

sealed class CallResult<out T, out E> {

    data class Success<T>(val data: T?) : CallResult<T, Nothing>()

    data class Error<E : Any>(val error: E, val code: Int) : CallResult<Nothing, E>()
}
