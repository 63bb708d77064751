/*
 * Models a network call outcome as one of four cases: a success body, an HTTP error with its
 * parsed body and status code, an IO failure, or any other failure. Two extension functions branch
 * on these cases.
 */
package app.ai.network

import java.io.IOException

sealed class ApiResult<out T : Any, out U : Any> {
    /**
     * Success response with body
     */
    data class Success<T : Any>(val body: T) : ApiResult<T, Nothing>()

    /**
     * Failure response with body
     */
data class ApiError<U : Any>(val body: U, val code:Int) : ApiResult<Nothing, U>()

    /**
     * Network error
     */
    data class NetworkError(val error: IOException) : ApiResult<Nothing, Nothing>()

    /**
     * For example, json parsing error
     */
    data class UnknownError(val error: Throwable?) : ApiResult<Nothing, Nothing>()
}


/**
 * Merges all three failure cases into onError with no details; both callbacks default to no-ops,
 * so a caller can pass only the branch it needs.
 */
inline fun <T : Any, U : Any> ApiResult<T, U>.fold(
    onSuccess: (T) -> Unit = { _ -> },
    onError: () -> Unit = {}
) {
    when (this) {
        is ApiResult.Success -> onSuccess(body)
        is ApiResult.ApiError ,
        is ApiResult.NetworkError -> onError()
        is ApiResult.UnknownError -> onError()
    }
}
/**
 * ApiError passes only its code and drops the body; a null UnknownError cause becomes a new
 * Throwable, so the callback never receives null.
 */
fun <T : Any, U : Any> ApiResult<T, U>.foldAll(
    onSuccess: (data: T) -> Unit,
    onApiError: (code: Int) -> Unit,
    onNetworkError: (exception: IOException) -> Unit,
    onUnknownError: (exception: Throwable) -> Unit,
) {
    when (this) {
        is ApiResult.Success -> onSuccess(body)
        is ApiResult.ApiError -> onApiError(code)
        is ApiResult.NetworkError -> onNetworkError(error)
        is ApiResult.UnknownError -> onUnknownError(error ?: Throwable("Unknown error"))
    }
}
