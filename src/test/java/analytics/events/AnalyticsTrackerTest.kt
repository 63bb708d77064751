/*
 * Registers a logging listener, marks a time, logs an event, then reads the line written under the
 * Analytics tag. The regex fixes the exact format: the event name, then params as key:value joined
 * by commas.
 */
package analytics.events

import app.analytics4.LoggingAnalyticsListener
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    @Test
    fun loggedEventReachesTheLogSinkWithItsParamsAndTiming() {
        PluginRegistry.getOrCreate().addPlugin(LoggingAnalyticsListener())
        val timer = EventTimer.getOrCreate()
        timer.markTime("choose_option")

        AnalyticsTracker.logEvent("choose_option", "option" to "hair", "time_to_action" to timer.elapsedSince("choose_option"))

        // last() takes the newest line, so earlier output under the tag has no effect.
        val line = ShadowLog.getLogsForTag("Analytics").last().msg
        val match = Regex("""Received analytics event: eventName\(choose_option\), params\(option:hair,time_to_action:(\d+)\)""")
            .matchEntire(line)
        // The logged line is the assertion message, so a format mismatch shows what was actually
        // written.
        assertTrue(line, match != null)
        // Measured from the mark, not from the epoch.
        assertTrue(match!!.groupValues[1].toLong() < 60_000)
    }
}
