// Stand-in: the maker's app-integrity SDK (com.elrino.integrity, not served). It keeps what the app
// configures; no integrity service is reachable here, so it never obtains a token. The app calls it
// in three forms (the splash view models' initialize or setup with a stored token, and setBaseUrl; the
// AI SDK's init/setServiceUrl).
package com.elrino.integrity

import android.content.Context

class IntegrityKit private constructor() {
    var projectId: Long = 0
        private set
    var serviceUrl: String = ""
        private set
    var debugMode: Boolean = false
        private set
    var initialized = false
        private set

    fun initialize(context: Context, projectId: Long, appId: String, listener: Any?, extra: Any?, warning: Boolean) {
        this.projectId = projectId
        initialized = true
    }

    fun setup(context: Context, projectId: Long, appId: String, listener: Any?, extra: Any?, token: String) {
        this.projectId = projectId
        initialized = true
    }

    fun init(context: Context, projectId: Long, requestHash: String, callback: Any?, listener: Any?, debug: Boolean) {
        this.projectId = projectId
        debugMode = debug
        initialized = true
    }

    fun setBaseUrl(url: String) {
        serviceUrl = url
    }

    fun setServiceUrl(url: String) {
        serviceUrl = url
    }

    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    /** The integrity token of the last check: none here, since no check can reach the service. */
    fun getIntegrityToken(): String = ""

    companion object {
        private val instance = IntegrityKit()

        fun getInstance(): IntegrityKit = instance
    }
}
