/*
 * Fetches Firebase Remote Config, copies selected values into EditPreferences, then passes
 * preference flags to AppContainer.adsConfig. reFetchRemote turns the callback-based
 * fetchAndActivate into a suspending Boolean, bounded by 30 seconds. On success it applies the
 * config and emits true on updateFlow. A shared AtomicBoolean lets only the first callback resume
 * the continuation.
 */
package expand.repository

import app.di2.AppContainer
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds
import preferences.EditPreferences

class RemoteConfigRepoImpl(private val sharedPref: EditPreferences) : RemoteConfigRepo {

    companion object

    /**
     * replay = 1 lets late collectors see the last successful refresh.
     */
    val updateFlow =
        MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    private val firebaseConfig = Firebase.remoteConfig

    override fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        sharedPref.setServiceApiKey(remoteConfig.getString("service_api_key"))
        sharedPref.setShow422GenORewardHigh(remoteConfig.getBoolean("show_422_gen_o_reward_high"))
        sharedPref.setShow422GenOReward(remoteConfig.getBoolean("show_422_gen_o_reward"))
        // Caps the Long before toInt, so a remote value of 3000000000 is stored as 2147483647
        // instead of wrapping to a negative number.
        sharedPref.setExpandGenFreeTimes(
            remoteConfig.getLong("expand_gen_free_times").coerceAtMost(Int.MAX_VALUE.toLong())
                .toInt()
        )

        // Runs after the preference writes above.
        AppContainer.adsConfig.applyFlags(sharedPref.showRewarded, sharedPref.showInterstitial)
    }

    override suspend fun reFetchRemote() : Boolean {
        return try {
            // A timeout yields null, which the elvis operator below maps to false.
            withTimeoutOrNull(30.seconds) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    val isResumed = AtomicBoolean(false)

                    val configSettings = remoteConfigSettings {
                        fetchTimeoutInSeconds = 30
                        // Refetches within an hour may be served from Firebase's cache instead of
                        // the server.
                        minimumFetchIntervalInSeconds = 3600
                    }

                    firebaseConfig.setConfigSettingsAsync(configSettings)

                    firebaseConfig.fetchAndActivate()
                        .addOnCompleteListener { task ->
                            if (!isResumed.getAndSet(true)) {
                                if (task.isSuccessful) {
                                    applyRemoteConfig(firebaseConfig)
                                    updateFlow.tryEmit(true)
                                    continuation.resume(true)
                                } else {
                                    continuation.resume(false)
                                }
                            }
                        }
                        .addOnFailureListener {
                            if (!isResumed.getAndSet(true)) {
                                continuation.resume(false)
                            }
                        }

                    // On timeout or caller cancellation this marks the continuation as resumed, so
                    // Firebase callbacks that arrive later skip it.
                    continuation.invokeOnCancellation {
                        if (!isResumed.getAndSet(true)) {
                            continuation.resume(false)
                        }
                    }
                }
            } ?: false
        } catch (e: CancellationException) {
            // Cancellation is rethrown to keep coroutine cancellation working, while any other
            // exception becomes false.
            throw e
        } catch (e: Exception) {
            // Lỗi khác
            false
        }
    }
}
