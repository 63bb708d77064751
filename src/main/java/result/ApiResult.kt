package result

/** The outcome of an AI service call: the data, or the error with its code. */
sealed class ApiResult<out T, out E> {
    data class ApiSuccess<out T, out E>(val data: T?) : ApiResult<T, E>()
    data class ApiError<out T, out E>(val error: E, val code: Int) : ApiResult<T, E>()
}
