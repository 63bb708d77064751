/*
 * A button's label and its text color, given as a hex string.
 */
package app.uiconfig

data class ButtonUiConfig(
    val text: String,
    val textColorHex: String,
)
