/*
 * Contract for applying Firebase Remote Config values and refetching them on demand.
 */
package expand.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface RemoteConfigRepo {
    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig)
    suspend fun reFetchRemote() : Boolean
}
