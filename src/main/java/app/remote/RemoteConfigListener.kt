/*
 * Callback that receives the FirebaseRemoteConfig instance once a fetch completes.
 */
package app.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface RemoteConfigListener {
    fun onConfigFetched(remoteConfig: FirebaseRemoteConfig)
}
