/*
 * Holds a list of palette colors, each an id with a hex value.
 */
package app.uiconfig

data class AppColorPalette(
    val colors: List<CustomColor>,
) {
}
