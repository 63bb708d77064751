/*
 * Optional UI overrides, a watermark title and a button background, both null by default.
 */
package app.fitting.config

data class UiConfig(
    val watermarkTitle: String? = null,
    val bgButtonPositive: Int? = null,
)
