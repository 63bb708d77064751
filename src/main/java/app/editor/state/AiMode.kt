package app.editor.state

/**
 * PhotoManager starts in AI_SELECTION.
 */
enum class AiMode {
    AI_GENERATOR,
    AI_SELECTION
}
