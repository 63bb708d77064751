package com.elrino.integrity

import android.content.Context

/**
 * Stand-in for the maker's app-integrity SDK, which no registry serves: it keeps the settings it is
 * given and has no integrity service to reach, so it issues no token.
 */
class IntegrityKit private constructor() {
    var baseUrl: String? = null
        private set
    var debugMode = false
        private set
    var initialized = false
        private set

    fun initialize(context: Context, projectId: Long, appId: String, listener: Any?, extra: Any?, warning: Boolean) {
        initialized = true
    }

    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    companion object {
        private val instance = IntegrityKit()

        fun getInstance(): IntegrityKit = instance
    }
}
