/*
 * Contract for the three main theme colors as Int values, implemented by BaseThemeColors.
 */
package app.theme

interface ThemeColors {
    val primaryColor: Int
    val secondaryColor: Int
    val tertiaryColor: Int
}
