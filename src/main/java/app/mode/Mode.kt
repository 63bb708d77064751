/*
 * A closed set of three modes, each carrying a display label string.
 */
package app.mode

sealed class Mode(val label: String) {
    data object Scale : Mode("Scale")
    data object Prompt : Mode("Prompt")
    data object Step : Mode("Step")
}
