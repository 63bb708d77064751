package app.remote

import com.google.firebase.remoteconfig.a_2

/**
 * Implementations receive the remote config object after a fetch.
 */
interface RemoteConfigListener {
    fun onConfigFetched(remoteConfig: a_2)
}
