/*
 * Pulls remote config values into app settings and sets up the SDK key. fetchConfig applies a
 * one-hour minimum fetch interval and a 30-second timeout, fetches and activates, stores the
 * service key on success, and resumes the caller either way. applyRemoteConfig stores several
 * flags and counts only when the last fetch status is -1, then calls an optional reward callback
 * and setAdsApiKey.
 */
package app.remoteconfig

import app.config3.AppSettings
import usecases.FittingUseCases
import app.fitting.config.FittingSdk
import app.sync.SyncSource
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

class RemoteConfigSyncImpl(
    private val styleRepository: SyncSource,
    private val fittingPref: AppSettings,
) : FittingUseCases {

    override fun applyRemoteConfig(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val style = firebaseRemoteConfig.getString("fitting_style")
        // This removal runs on every call, before the status check and regardless of its result.
        styleRepository.remove(style)

        val status = firebaseRemoteConfig.info.lastFetchStatus
        // -1 is FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS; any other status leaves settings
        // untouched.
        if (status == -1) {

            val fittingUserId = firebaseRemoteConfig.getString("service_api_key")
            val userLaunch = firebaseRemoteConfig.getLong("fitting_gen_free_times")

            val shouldLoadRewardFittingSplash = firebaseRemoteConfig.getBoolean("show_fitting_gen_o_reward_high")
            val shouldLoadRewardFitting = firebaseRemoteConfig.getBoolean("show_fitting_gen_o_reward")
            val sessionCount = firebaseRemoteConfig.getLong("fitting_gen_free_times")

            val shouldLoadSlpPremiumNativeAd = firebaseRemoteConfig.getBoolean("show_fitting_slp_a_native_high")
            val shouldLoadSlpNativeAdFitting = firebaseRemoteConfig.getBoolean("show_fitting_slp_a_native")


            fittingPref.setUserId(fittingUserId)
            // toInt keeps the low 32 bits, so 4294967297 becomes 1.
            fittingPref.setLaunchCount(userLaunch.toInt())

            fittingPref.setSplashEnabled(shouldLoadRewardFittingSplash)
            fittingPref.setRewardEnabled(shouldLoadRewardFitting)
            fittingPref.setSessionCount(sessionCount.toInt())

            fittingPref.setPremiumEnabled(shouldLoadSlpPremiumNativeAd)
            fittingPref.setNotificationEnabled(shouldLoadSlpNativeAdFitting)

            // Runs only if both the reward config and its callback are non-null; its arguments are
            // read from settings after the writes above.
            FittingSdk.config.idAdsRewardConfig?.shouldLoadRewardFittingAd?.invoke(
                fittingPref.isNotificationEnabled(),
                fittingPref.isFirstLaunch()
            )

            FittingSdk.setAdsApiKey()
        }
    }

    /**
     * Suspends until the completion listener resumes it; no cancellation handler is registered, so
     * the fetch continues after cancel.
     */
    override suspend fun fetchConfig(): Unit = suspendCancellableCoroutine { continuation ->
        val config = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
            fetchTimeoutInSeconds = 30
        }
        config.setConfigSettingsAsync(configSettings)

        config.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                val factory = Firebase.remoteConfig
                val serviceApiKey = factory.getString("service_api_key")
                fittingPref.setUserId(serviceApiKey)
                FittingSdk.setAdsApiKey()
            }
            // Resumes on failure too, so callers cannot tell a failed fetch from a successful one.
            resumeIfActive(continuation, Unit)
        }
    }

    // Resumes only while the caller is still active; a failing resume is swallowed.
    private fun <T> resumeIfActive(continuation: Continuation<T>, value: T): Result<Unit> = runCatching {
        if (continuation.context.isActive) {
            continuation.resume(value)
        }
    }

}
