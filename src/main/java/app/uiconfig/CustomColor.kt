/*
 * One palette entry, pairing an identifier with a hex color string.
 */
package app.uiconfig

data class CustomColor(
    val id: String,
    val hexValue: String,
)
