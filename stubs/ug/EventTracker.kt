package ug

import android.util.Log

/**
 * Stand-in for the maker's event-tracking SDK, which no registry serves: it keeps the app's
 * registration (package, app id, API key) and logs it; there is no tracking server to send to.
 */
class EventTracker {
    var packageName: String? = null
        private set

    fun configure(packageName: String, appId: String, apiKey: String) {
        this.packageName = packageName
        Log.d("EventTracker", "configured $packageName ($appId)")
    }
}
