/*
 * Writes each analytics event to the debug log through its string form.
 */
package analytics

import android.util.Log
import analytics9.AnalyticsEvent

class LogAnalyticsSink : AnalyticsSink {

    override fun onEvent(event: AnalyticsEvent) {
        Log.d(
            "Analytics",
            "Received analytics event: $event"
        )
    }
}
