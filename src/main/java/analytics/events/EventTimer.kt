package analytics.events

/**
 * Singleton that tracks event timestamps across the app.
 * Used to calculate durations between events.
 */
class EventTimer private constructor() {

    private val timestamps = mutableMapOf<String, Long>()

    /**
     * Mark the current time for an event
     */
    fun markTime(eventName: String) {
        // Marking a name again overwrites its earlier time.
        timestamps[eventName] = System.currentTimeMillis()
    }

    /**
     * Get elapsed time since an event was marked
     * @return Time in milliseconds since the event was marked
     */
    fun elapsedSince(eventName: String): Long {
        // A name never marked counts from 0, so the result is the full current time in
        // milliseconds.
        val considerTime = timestamps[eventName] ?: 0L

        return System.currentTimeMillis() - considerTime
    }

    companion object {
        private var instance: EventTimer? = null

        fun getOrCreate() : EventTimer {
            // The lock is taken only while no instance exists; the inner check stops a second
            // creation.
            return instance ?: run {
                synchronized(this) {
                    instance ?: run {
                        val created = EventTimer()
                        instance = created
                        created
                    }
                }
            }
        }
    }
}
