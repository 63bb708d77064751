package app.analytics5

/**
 * 애널리틱스 이벤트
 * @param name 이벤트명
 */
sealed class AnalyticsEvent(
    private val name: String
) {
    /**
     * 이벤트명 반환
     * @return 이벤트명
     */
    abstract fun getName(): String

    /**
     * 단순 이벤트
     * @property eventName 이벤트명
     * @property params 이벤트 파라미터
     */
    class SimpleEvent(
        private val eventName: String,
        val params: Map<String, Any?>
    ) : AnalyticsEvent(eventName) {
        /**
         * The same name also goes to the superclass constructor.
         */
        override fun getName(): String = eventName

        /**
         * 비교 처리
         * @param other 다른 객체
         * @return 같으면 true, 다르면 false
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SimpleEvent) return false

            // Map equality ignores entry order, so equal pairs in any order compare equal.
            if (eventName != other.eventName) return false
            if (params != other.params) return false

            return true
        }

        /**
         * 해시 코드 처리
         * @return 해시 코드 값
         */
        override fun hashCode(): Int {
            // This matches equals, so events with the same name and params give the same hash.
            var result = eventName.hashCode()
            result = 31 * result + params.hashCode()
            return result
        }

        /**
         * 문자열 변환 처리
         * @return 이벤트명과 파라미터 문자열
         */
        override fun toString(): String {
            // 파라미터 문자열 변환
            val paramString = params.entries.joinToString(",") { (key, value) ->
                // 문자열 변환
                "$key:$value"
            }
            // 문자열 반환
            return "eventName(${getName()}), params($paramString)"
        }
    }

    companion object {
        /**
         * 이벤트 생성 기능
         * @param eventName 이벤트 명
         * @param params 이벤트에 전달할 내용
         */
        fun create(eventName: String, vararg params: Pair<String, Any?>): AnalyticsEvent {
            // With a duplicate key the last value wins, so ("a",1),("a",2) keeps a=2.
            return SimpleEvent(
                eventName = eventName,
                params = params.toMap()
            )
        }
    }
}
