/*
 * Carries the language code that is applied before the edit fittings screen opens.
 */
package app.fitting.config

data class EntryPointArg(
    val languageCode: String
)
