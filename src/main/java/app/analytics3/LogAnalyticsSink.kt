/*
 * Writes each analytics event to the debug log under the Analytics tag.
 */
package app.analytics3

import android.util.Log
import analytics5.Event

class LogAnalyticsSink : AnalyticsSink {
    override fun send(event: Event) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
