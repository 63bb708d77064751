/*
 * Holds a language code, with an empty name and an image of -1 by default.
 */
package app.language

data class Language(
    val codeLanguage: String,
    val nameLanguage: String = "",
    val image: Int = -1,
)
