// Stand-in: the maker's Play Integrity SDK (not served). It keeps what it is set up with; no
// integrity server is reachable here, so it never hands out a token.
package com.elrino.integrity

import android.app.Application

class IntegrityKit private constructor() {
    var serviceUrl: String = ""
        private set
    var debugMode: Boolean = false
        private set
    var projectId: Long = 0L
        private set

    fun init(application: Application, projectId: Long, requestHash: String, handler: Any?, listener: Any?, isDev: Boolean) {
        this.projectId = projectId
    }

    fun setServiceUrl(url: String) {
        serviceUrl = url
    }

    fun setDebugMode(enabled: Boolean) {
        debugMode = enabled
    }

    companion object {
        private val instance = IntegrityKit()

        @JvmStatic
        fun getInstance(): IntegrityKit = instance
    }
}
