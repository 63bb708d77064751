/*
 * Callback contract for receiving a fetched Firebase Remote Config instance.
 */
package app.template.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface RemoteConfigListener {
    fun onRemoteConfigFetched(remoteConfig: FirebaseRemoteConfig)
}
