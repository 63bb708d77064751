/*
 * Fetches Firebase remote config and copies selected values into preferences and the ads
 * configuration. isApiKeyAvailable sets the fetch settings, runs fetchAndActivate, and bridges the
 * callback-based task into a suspend result limited to 30 seconds. On a successful fetch it calls
 * addConfigUpdateListener, which writes the key, two reward flags and the free generation count
 * into sharedPref, then updates ad controls from those stored flags. After that it emits true on
 * fetchState so collectors learn that fresh values are stored.
 */
package app.remoteconfig4

import app.container.AppContainer
import app.prefs.EnhancePreferences
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

class RemoteConfigRepoImpl(
    private val sharedPref: EnhancePreferences
) : RemoteConfigSource {

    companion object

    /**
     * New collectors get the last emitted value, and only true is ever emitted here.
     */
    val fetchState = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * The default instance; addConfigUpdateListener reads whichever instance it is given.
     */
    private val firebaseRemoteConfig = Firebase.remoteConfig

    override fun addConfigUpdateListener(remoteConfig: FirebaseRemoteConfig) {
        sharedPref.setApiKey(
            remoteConfig.getString("service_api_key")
        )
        sharedPref.setShowRewardHigh(
            remoteConfig.getBoolean("show_432_gen_o_reward_high")
        )
        sharedPref.setShowReward(
            remoteConfig.getBoolean("show_432_gen_o_reward")
        )
        // Values above Int range are clamped, so 5000000000 becomes Int.MAX_VALUE; negative values
        // pass through unchanged.
        sharedPref.setEnhanceGenFreeTimes(
            remoteConfig.getLong("enhance_gen_free_times").coerceAtMost(
                Int.MAX_VALUE.toLong()
            ).toInt()
        )
        // Reads the flags back from sharedPref, so this must follow the two setters above.
        AppContainer.adsConfig.setControlsVisible(
            sharedPref.isShowRewardHigh,
            sharedPref.isShowReward
        )
    }

    /**
     * Returns true only when the task completes successfully within 30 seconds. Failure, timeout
     * and any other exception yield false; the caller's own cancellation is rethrown.
     */
    override suspend fun isApiKeyAvailable(): Boolean {
        return try {
            withTimeout(30.seconds) {
                suspendCancellableCoroutine { continuation ->
                    // Guards against resuming the continuation more than once
                    val isResumed = AtomicBoolean(false)
                    val settings = remoteConfigSettings {
                        fetchTimeoutInSeconds = 30L
                        // Within an hour of the last fetch, cached values are used instead of
                        // contacting the server.
                        minimumFetchIntervalInSeconds = 3600L
                    }
                    firebaseRemoteConfig.setConfigSettingsAsync(settings)
                    firebaseRemoteConfig.fetchAndActivate()
                        .addOnCompleteListener { task ->
                            if (!isResumed.getAndSet(true)) {
                                if (task.isSuccessful) {
                                    addConfigUpdateListener(firebaseRemoteConfig)
                                    // Emits only after the values have been stored, so collectors
                                    // see the updated preferences.
                                    fetchState.tryEmit(true)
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
                    // Sets the flag so the task listeners cannot resume a continuation that was
                    // cancelled.
                    continuation.invokeOnCancellation {
                        if (!isResumed.getAndSet(true)) {
                            continuation.resume(false)
                        }
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException extends CancellationException, so it has to be caught
            // first, or a timeout would be rethrown rather than returning false.
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }
}
