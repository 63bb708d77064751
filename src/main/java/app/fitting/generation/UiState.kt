/*
 * Holds the immutable screen state: selected style id, input path and generated output path.
 */
package app.fitting.generation

data class UiState(
    val styleId: Long? = null,
    val inputPath: String? = null,
    val outputPath: String? = null
)
