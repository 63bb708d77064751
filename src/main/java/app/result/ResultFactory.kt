/*
 * Wraps a value in Result2's Error or Success, typing the unused side as Nothing.
 */
package app.result

object ResultFactory {
    fun <E> error(error: E): Result2<E, Nothing> = Result2.Error(error)

    fun <T> success(data: T): Result2<Nothing, T> = Result2.Success(data)
}
