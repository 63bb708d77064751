package app.ai.model

import java.io.File

/**
 * An out-painting (expand) call: the photo, how far to extend each side as a fraction of the
 * photo, an optional prompt, and the folder the result is written to.
 */
data class SyneVanRequest(
    val file: File?,
    val outputDir: File,
    val prompt: String? = null,
    val negativePrompt: String? = null,
    val leftScale: Float = 0f,
    val rightScale: Float = 0f,
    val upScale: Float = 0f,
    val downScale: Float = 0f,
    val maxSize: Int = 880,
)
