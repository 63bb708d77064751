/*
 * Exposes the AnalyticsLogger singleton as a property, so callers can reach it through this
 * holder.
 */
package analytics6

object AnalyticsLoggerHolder {
    val analyticsLogger = AnalyticsLogger
}
