/*
 * Records start times by name and reports the milliseconds elapsed since them, through one lazily
 * created shared instance.
 */
package analytics9

/**
 * Tracks the elapsed time between a named start point and "now".
 */
class TimingTracker private constructor() {

    companion object {
        private var current: TimingTracker? = null

        val instance: TimingTracker
            get() = current ?: synchronized(this) {
                current ?: TimingTracker().also { current = it }
            }
    }

    private val startTimes = mutableMapOf<String, Long>()

    fun markStart(eventName: String) {
        startTimes[eventName] = System.currentTimeMillis()
    }

    fun elapsedSince(eventName: String): Long {
        // A name that was never marked falls back to 0, so the result is the full current epoch
        // time in millis.
        val start = startTimes[eventName] ?: 0L
        return System.currentTimeMillis() - start
    }
}
