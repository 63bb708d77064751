/*
 * Pairs a public code with a private name, and both count in equality.
 */
package app.language

data class TestLanguage(
    val code: String,
    private val name: String,
)
