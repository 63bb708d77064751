/*
 * Contract for refetching remote configuration, reporting success as a Boolean, and applying the
 * fetched values.
 */
package app.removeobject2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface RemoteConfigRepo {
    suspend fun reFetchRemote(): Boolean
    fun applyConfig(remoteConfig: FirebaseRemoteConfig)
}
