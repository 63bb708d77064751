package app.analytics5

import app.analytics6.AnalyticsListener

/**
 * 애널리틱스 관리
 */
class AnalyticsManager private constructor() {
    /**
     * 애널리틱스 플러그인 목록
     */
    val plugins = mutableListOf<AnalyticsListener>()

    /**
     * 플러그인 추가
     */
    fun addPlugin(plugin: AnalyticsListener): AnalyticsManager {
        // Duplicates are not filtered, so a plugin added twice receives each event twice.
        plugins.add(plugin)
        return this
    }

    companion object {
        @Volatile
        private var instanceValue: AnalyticsManager? = null

        /**
         * 인스턴스 획득
         * @return 애널리틱스 관리 인스턴스
         */
        @Synchronized
        fun getOrCreate(): AnalyticsManager {
            // Both locks use the companion, so concurrent first calls still create one instance.
            return synchronized(this) {
                // 기존 인스턴스 검색
                instanceValue
                // 값이 없으면
                // 생성 후 오브젝트 반환
                    ?: AnalyticsManager().also {
                        // 인스턴스 설정
                        instanceValue = it
                    }
            }
        }
    }
}
