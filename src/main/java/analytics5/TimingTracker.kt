/*
 * Stores per-name start times in milliseconds in one shared instance and reports a start or the
 * time elapsed since it.
 */
package analytics5

class TimingTracker private constructor() {
    private val timestamps = mutableMapOf<String, Long>()

    fun markStart(eventName: String) {
        timestamps[eventName] = System.currentTimeMillis()
    }

    fun getStartTime(eventName: String): Long {
        // An unmarked name yields the current time.
        return timestamps[eventName] ?: System.currentTimeMillis()
    }

    fun elapsedSince(eventName: String): Long {
        // An unmarked name falls back to 0, so the result equals the current clock value.
        val startTime = timestamps[eventName] ?: 0L
        return System.currentTimeMillis() - startTime
    }

    companion object {
        private var instance: TimingTracker? = null

        fun getInstance(): TimingTracker {
            return instance ?: synchronized(this) {
                instance ?: TimingTracker().also { setInstance(it) }
            }
        }

        private fun setInstance(tracker: TimingTracker) {
            instance = tracker
        }
    }
}
