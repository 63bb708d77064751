/*
 * Keeps per-name start times and reports elapsed milliseconds, through one lazily created shared
 * instance.
 */
package analytics3

class EventTimer private constructor() {
    private val timestamps = mutableMapOf<String, Long>()

    fun elapsedSince(eventName: String): Long {
        val now = System.currentTimeMillis()
        // A name never marked counts from 0, so the result is the current epoch time in
        // milliseconds.
        return now - (timestamps[eventName] ?: 0L)
    }

    fun markStart(eventName: String) {
        // Marking the same name again overwrites the earlier start.
        timestamps[eventName] = System.currentTimeMillis()
    }

    companion object {
        private var instance: EventTimer? = null

        fun getInstance(): EventTimer =
            instance ?: synchronized(this) {
                instance ?: EventTimer().also { instance = it }
            }
    }
}
