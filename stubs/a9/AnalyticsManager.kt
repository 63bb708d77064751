// Stand-in: the maker's analytics SDK (not served): it keeps the app name and user id its events
// would carry; nothing is sent.
package a9

object AnalyticsManager {
    var appName = ""
        private set
    var userId = ""
        private set

    fun setAppName(name: String) {
        appName = name
    }

    fun setUserId(id: String) {
        userId = id
    }
}
