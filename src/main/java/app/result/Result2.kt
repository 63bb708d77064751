package app.result

/** The outcome of a call: an error of type [E] or data of type [T]. */
sealed class Result2<out E, out T> {
    class Error<out E>(val error: E) : Result2<E, Nothing>()
    class Success<out T>(val data: T) : Result2<Nothing, T>()

    val isError: Boolean get() = this is Error
    val isSuccess: Boolean get() = this is Success
}
