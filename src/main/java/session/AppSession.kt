/*
 * Process-wide session values, plus a clock corrected by the offset between server and device
 * time.
 */
package session

object AppSession {
    var baseUrl: String = ""
    var apiKey: String = ""
    var userAgent: String = ""

    private var timeOffset: Long = 0L

    fun currentTime(): Long {
        return System.currentTimeMillis() + timeOffset
    }

    fun setTimeOffset(serverTime: Long) {
        timeOffset = serverTime - System.currentTimeMillis()
    }
}
