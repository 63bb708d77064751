package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Takes a fetched remote config and applies it to the modules that read it. */
interface RemoteConfigHandler {
    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig)
}
