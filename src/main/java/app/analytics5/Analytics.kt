package app.analytics5

/**
 * 애널리틱스 래퍼 클래스
 */
object Analytics {
    private val manager = AnalyticsManager.getOrCreate()

    /**
     * 이벤트 로깅
     * @param eventName 이벤트 명
     * @param param 이벤트 파라미터
     */
    @JvmStatic
    fun logEvent(
        eventName: String,
        vararg param: Pair<String, Any?>
    ) {
        // 애널리틱스 호출
        manager.plugins.forEach {
            // Each plugin gets its own event object, and no plugins means nothing is tracked.
            it.track(
                AnalyticsEvent.create(
                    eventName = eventName,
                    *param
                )
            )
        }
    }
}
