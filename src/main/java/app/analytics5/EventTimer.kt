package app.analytics5

class EventTimer private constructor() {
    private val startTimes: MutableMap<String, Long> = mutableMapOf()

    /**
     * 타이머 등록
     * @param eventName 이벤트명
     */
    fun markStart(eventName: String) {
        // Marking the same name again overwrites the earlier start.
        startTimes[eventName] = System.currentTimeMillis()
    }

    /**
     * 표시 회수 계산 처리
     * @param eventName 이벤트명
     * @return 이벤트 표시 경과 시간
     */
    fun elapsedSince(
        eventName: String
    ): Long {
        // An unmarked name counts from 0, so the result equals the current epoch milliseconds.
        return System.currentTimeMillis() - (startTimes[eventName] ?: 0L)
    }

    companion object {
        /**
         * 인스턴스
         */
        private var instanceValue: EventTimer? = null

        /**
         * 인스턴스 획득
         * @return 이벤트 타이머
         */
        fun getOrCreate(): EventTimer {
            return instanceValue ?: synchronized(this) {
                instanceValue ?: EventTimer().also { instanceValue = it }
            }
        }
    }
}
