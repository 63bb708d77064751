package usecases

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The fitting module's remote-config work: apply a fetched config, or fetch one. */
interface FittingUseCases {
    fun applyRemoteConfig(firebaseRemoteConfig: FirebaseRemoteConfig)

    suspend fun fetchConfig()
}
