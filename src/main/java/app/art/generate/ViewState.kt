/*
 * Models an operation as loading, failed with an optional message, or succeeded with data.
 */
package app.art.generate

sealed class ViewState<out T> {
    data object Loading : ViewState<Nothing>()
    data class Error(val ignoredMessage: String?) : ViewState<Nothing>()
    data class Success<T>(val ignoredData: T) : ViewState<T>()
}
