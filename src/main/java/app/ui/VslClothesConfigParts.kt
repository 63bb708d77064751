package app.ui

/** The clothes picker's text styles (style resources); a null keeps the picker's own. */
data class Fonts(
    val label: Int? = null,
    val body: Int? = null,
    val title: Int? = null,
    val caption: Int? = null,
)

/** The clothes module's art; no screen reads one yet. */
class Icons

/** The clothes module's texts; no screen reads one yet. */
class Strings

/** The clothes module's dialog texts; no screen reads one yet. */
class StringsDialog
