/*
 * Bridges Firebase Remote Config's callback-based fetch into a suspending call with a 30-second
 * limit. On success, applyConfig copies the values into RemoveObjectPreferences and passes the
 * stored reward flags to DiContainer.adsConfig. Only after that does fetchState emit true, so
 * collectors see preferences that are already updated.
 */
package app.removeobject2

import app.di.DiContainer
import app.prefs3.RemoveObjectPreferences
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Remote config implementation for the Remove Object feature.
 * Handles fetching and applying remote configuration settings.
 */
class RemoteConfigRepoImpl(
    private val sharedPref: RemoveObjectPreferences
) : RemoteConfigRepo {

    /**
     * replay = 1 lets a collector that subscribes later still receive the last success. Because
     * overflow is not SUSPEND, tryEmit never has to wait, but with slow collectors the newest
     * value can be dropped. Failures are never emitted.
     */
    val fetchState: MutableSharedFlow<Boolean> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    
    companion object {}
    
    override suspend fun reFetchRemote(): Boolean {
        return try {
            // On timeout this yields null, and the trailing ?: false turns that into a false
            // result.
            withTimeoutOrNull(30.seconds) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    // Guards against resuming the continuation more than once
                    val isCompleted = AtomicBoolean(false)
                    
                    // The settings update is not awaited, so the fetch starts right away. Because
                    // of the one-hour minimum interval, a fetch soon after the previous one may
                    // return cached values instead of reaching the server.
                    remoteConfig.setConfigSettingsAsync(
                        remoteConfigSettings {
                            fetchTimeoutInSeconds = 30
                            minimumFetchIntervalInSeconds = 3600
                        }
                    )
                    
                    remoteConfig.fetchAndActivate()
                        .addOnCompleteListener { task ->
                            if (!isCompleted.getAndSet(true)) {
                                if (task.isSuccessful) {
                                    applyConfig(remoteConfig)
                                    fetchState.tryEmit(true)
                                    continuation.resume(true)
                                } else {
                                    continuation.resume(false)
                                }
                            }
                        }
                        .addOnFailureListener {
                            if (!isCompleted.getAndSet(true)) {
                                continuation.resume(false)
                            }
                        }
                    
                    // Setting the flag here stops task listeners that run after cancellation from
                    // acting on this continuation.
                    continuation.invokeOnCancellation { 
                        if (!isCompleted.getAndSet(true)) {
                            continuation.resume(false)
                        }
                    }
                }
            } ?: false
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation of the calling coroutine intact, while the timeout
            // itself never reaches this point because it is turned into null above.
            throw e
        } catch (e: Exception) {
            false
        }
    }
    
    override fun applyConfig(remoteConfig: FirebaseRemoteConfig) {
        val apiKey = remoteConfig.getString("service_api_key")
        sharedPref.apiKey = apiKey

        val showRemoveGenRewardHigh = remoteConfig.getBoolean("show_remove_gen_o_reward_high")
        sharedPref.showRemoveGenRewardHigh = showRemoveGenRewardHigh
        
        val showRemoveGenReward = remoteConfig.getBoolean("show_remove_gen_o_reward")
        sharedPref.showRemoveGenReward = showRemoveGenReward

        // A value above the Int range is capped, so 5000000000 is stored as 2147483647.
        val removeObjectFreeTimesNew = remoteConfig.getLong("remove_gen_free_times").coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        sharedPref.removeGenFreeTimes = removeObjectFreeTimesNew

        // The reward flags are read back from the preferences after they have been written above,
        // so the ads config receives the stored values.
        DiContainer.adsConfig.updateConsent(
            sharedPref.showRemoveGenRewardHigh,
            sharedPref.showRemoveGenReward
        )
    }
}
