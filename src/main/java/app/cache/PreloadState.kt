/*
 * Outcome of a preload: completed, failed with an optional cause, or progressing with a float
 * value.
 */
package app.cache

sealed class PreloadState {
    data object Completed : PreloadState()
    data class Failed(val error: Throwable?) : PreloadState()
    data class Progressing(val progress: Float) : PreloadState()
}
