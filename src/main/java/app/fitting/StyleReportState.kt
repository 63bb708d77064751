/*
 * Report flags for a style; the open-screen flag starts unknown as null.
 */
package app.fitting

data class StyleReportState(
    val isReported: Boolean = false,
    val isOpenReportScreen: Boolean? = null
)
