/*
 * LFO button settings: an image URL or path and a hex color.
 */
package app.uiconfig

data class LfoUiConfig(
    val buttonUrlOrPath: String,
    val buttonColorHex: String,
)
