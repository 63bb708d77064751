/*
 * Records the last time markEvent was called for each event name, and reports the milliseconds
 * elapsed since then, through one shared instance.
 */
package analytics8

class EventTimer private constructor() {
    private val lastEventTimes = mutableMapOf<String, Long>()

    fun elapsedSince(eventName: String): Long {
        val now = System.currentTimeMillis()
        // A name that was never marked counts as time 0, so the result is then the current epoch
        // time in milliseconds.
        val previousTime = lastEventTimes[eventName] ?: 0L
        return now - previousTime
    }

    fun markEvent(eventName: String) {
        val now = System.currentTimeMillis()
        lastEventTimes[eventName] = now
    }

    companion object {
        private var instance: EventTimer? = null

        fun getOrCreate(): EventTimer {
            return instance ?: synchronized(this) {
                instance ?: EventTimer().also { instance = it }
            }
        }
    }


}
