/*
 * Records a start time for each event name and reports the milliseconds elapsed since then, using
 * one lazily created shared instance.
 */
package app.analytics7

class EventTimer private constructor() {
    private val eventStartTimes = LinkedHashMap<String, Long>()

    // 距离事件开始多长时间
    fun elapsedSince(eventName: String): Long {
        val now = System.currentTimeMillis()
        // An unmarked name uses 0 as its start, so the result equals the current epoch
        // milliseconds.
        return now - (eventStartTimes[eventName] ?: 0L)
    }

    // 标记事件开始
    fun markStart(eventName: String) {
        eventStartTimes[eventName] = System.currentTimeMillis()
    }

    companion object {
        private var instance: EventTimer? = null

        fun getInstance(): EventTimer {
            return instance ?: synchronized(this) {
                instance ?: EventTimer().also { instance = it }
            }
        }
    }
}
