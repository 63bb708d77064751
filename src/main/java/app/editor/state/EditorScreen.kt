package app.editor.state

/**
 * PhotoManager.screen starts at AI_GENERATOR.
 */
enum class EditorScreen {
    AI_GENERATOR,
    CROPPER,
    AI_PICK_STYLE,
    RESULT,
    SPLASH,
    ENHANCE,
    REMOVE_OBJ
}
