// Stand-in: the maker's app-integrity SDK (com.elrino.integrity, not served). It keeps what the app
// configures; no integrity service is reachable here, so it never obtains a token.
package com.elrino.integrity

import android.app.Application

class IntegrityKit private constructor() {
    var projectId: Long = 0
        private set
    var serviceUrl: String = ""
        private set
    var debugMode: Boolean = false
        private set

    fun init(application: Application, projectId: Long, requestHash: String, callback: Any?, listener: Any?, debug: Boolean) {
        this.projectId = projectId
        debugMode = debug
    }

    fun setServiceUrl(url: String) {
        serviceUrl = url
    }

    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    companion object {
        private val instance = IntegrityKit()

        fun getInstance(): IntegrityKit = instance
    }
}
