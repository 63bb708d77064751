// Stand-in: the app registration of the maker's SDK (not served); no server is reached, so the
// registration is only kept.
package la

class AppRegistration {
    var registered: Triple<String, String, String>? = null
        private set

    fun register(packageName: String, appName: String, userId: String) {
        registered = Triple(packageName, appName, userId)
    }
}
