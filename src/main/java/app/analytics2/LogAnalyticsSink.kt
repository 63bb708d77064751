/*
 * Handles each analytics event by writing it to the debug log under the "Analytics" tag.
 */
package app.analytics2

import analytics3.Event
import android.util.Log

class LogAnalyticsSink : AnalyticsSink {
    override fun handleEvent(event: Event) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
