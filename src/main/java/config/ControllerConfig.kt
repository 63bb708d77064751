package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote switches of the VSL controller screen. Without a fetched value the remote config answers
 * false, so the default splash opens.
 */
class ControllerConfig private constructor() {

    fun isWcbSplashEnabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("enable_wcb_splash")

    companion object {
        private val instance = ControllerConfig()

        fun getInstance(): ControllerConfig = instance
    }
}
