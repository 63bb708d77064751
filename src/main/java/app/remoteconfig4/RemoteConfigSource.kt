package app.remoteconfig4

import com.google.firebase.remoteconfig.a_2

interface RemoteConfigSource {
    /**
     * This suspends. ApiRepositoryImpl calls it only when no key is stored locally.
     */
    suspend fun isApiKeyAvailable(): Boolean
    fun addConfigUpdateListener(listener: a_2)
}
