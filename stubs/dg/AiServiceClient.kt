// Stand-in: the client of the maker's AI service SDK (its integrity token and service settings),
// which no registry serves. It keeps the settings it is given; no server is reached.
package dg

import android.content.Context
import okhttp3.Interceptor

class AiServiceClient private constructor() {
    var projectId = 0L
        private set
    var appName = ""
        private set
    var token = ""
        private set
    var baseUrl = ""
        private set
    var debugMode = false
        private set

    fun setup(context: Context, projectId: Long, appName: String, listener: Interceptor, callback: Any?, token: String) {
        this.projectId = projectId
        this.appName = appName
        this.token = token
    }

    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    companion object {
        private val instance = AiServiceClient()

        fun getInstance(): AiServiceClient = instance
    }
}
