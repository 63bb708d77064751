/*
 * Tracks reporting of a style: a reported flag defaulting to false and a nullable report-screen
 * flag defaulting to null.
 */
package app.art.generate

data class StyleReportState(
    val isReported: Boolean = false,
    val isOpenReportScreen: Boolean? = null
)
