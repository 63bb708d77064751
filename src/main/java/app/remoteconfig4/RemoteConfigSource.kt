/*
 * Contract for a remote-config source queried for API key availability.
 */
package app.remoteconfig4

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface RemoteConfigSource {
    suspend fun isApiKeyAvailable(): Boolean
    fun addConfigUpdateListener(listener: FirebaseRemoteConfig)
}
