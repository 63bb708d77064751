/*
 * Fetches Firebase Remote Config values, copies them into the PreferenceStore, and then tells the
 * reward ad config which reward ads to load. sync only applies the fetch settings: a 30-second
 * fetch timeout and a one-hour minimum fetch interval. isReady runs fetchAndActivate, suspends
 * until it settles and returns whether it succeeded. A successful fetch goes through
 * saveRemoteConfig and then emits true on fetchState. Failures, timeouts and exceptions return
 * false without writing or emitting anything.
 */
package app.config6

import app.config4.AppConfigProvider
import adconfig2.RewardAdConfig
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import data.repository.PreferenceStore
import data.repository.Syncable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.java.KoinJavaComponent.inject
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds

/**
 * Thin [Syncable] implementation backed by Firebase Remote Config.
 */
class RemoteConfigRepoImpl(
    private val sharedPref: PreferenceStore,
) : Syncable {
    /**
     * Koin resolves this only when it is first read, which happens through rewardAdConfig.
     */
    private val appConfigProvider: AppConfigProvider<*, *, *, *, *> by inject(AppConfigProvider::class.java)

    companion object

    /**
     * Lazy, so the provider lookup waits until saveRemoteConfig first needs it after a successful
     * fetch.
     */
    private val rewardAdConfig: RewardAdConfig by lazy { appConfigProvider.primaryConfig }

    private val firebaseRemoteConfig: FirebaseRemoteConfig =
        Firebase.remoteConfig

    /** Emits the outcome each time a remote-config fetch completes. */
    val fetchState: MutableSharedFlow<Boolean> = MutableSharedFlow(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    override suspend fun sync() {
        // The builder is handed to configureSettings so the setting values live in one place.
        val settings = remoteConfigSettings { configureSettings(this) }
        firebaseRemoteConfig.setConfigSettingsAsync(settings)
    }

    /**
     * Runs on the IO dispatcher, and every path ends in a Boolean instead of throwing.
     */
    override suspend fun isReady(): Boolean = withContext(Dispatchers.IO) {
        try {
            // A null from the timeout (3600 seconds) becomes false through the elvis operator
            // below.
            withTimeoutOrNull(3600.seconds) {
                // Three callbacks may race to resume this continuation, and resuming twice throws.
                // The completed flag lets only the first one through.
                suspendCancellableCoroutine<Boolean> { cont ->
                    val completed = AtomicBoolean(false)

                    firebaseRemoteConfig.fetchAndActivate()
                        .addOnCompleteListener { task ->
                            if (!completed.getAndSet(true)) {
                                // Only a successful task saves values and emits. An unsuccessful
                                // one resumes false with nothing stored.
                                if (task.isSuccessful) {
                                    // Saving happens before resume, so a caller awaiting isReady
                                    // already sees the stored preferences.
                                    saveRemoteConfig(firebaseRemoteConfig)
                                    fetchState.tryEmit(true)
                                    cont.resume(true)
                                } else {
                                    cont.resume(false)
                                }
                            }
                        }
                        .addOnFailureListener {
                            // Resumes false for a failure reported here, unless the complete
                            // listener has already resumed.
                            if (!completed.getAndSet(true)) {
                                cont.resume(false)
                            }
                        }

                    // If the caller is cancelled or the timeout fires first, this sets the flag so
                    // that late Firebase callbacks are ignored.
                    cont.invokeOnCancellation {
                        if (!completed.getAndSet(true)) {
                            cont.resume(false)
                        }
                    }
                }
            } ?: false
        } catch (e: Exception) {
            // Any exception, for example one thrown by fetchAndActivate itself, is reported as not
            // ready.
            false
        }
    }


    fun saveRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        val prefs: PreferenceStore = sharedPref

        // When the last fetch did not succeed, the preferences stay as they were.
        if (remoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
            prefs.setName(remoteConfig.getString("service_api_key"))
            prefs.setBeautifyEyes(remoteConfig.getBoolean("beautify_eyes"))
            prefs.setBeautifyLips(remoteConfig.getBoolean("beautify_lips"))
            prefs.setBeautifyVline(remoteConfig.getBoolean("beautify_vline"))
            prefs.setBeautifySmile(remoteConfig.getBoolean("beautify_smile"))
            prefs.setBeautifyTeeth(remoteConfig.getBoolean("beautify_teeth"))
            prefs.setBeautifySkin(remoteConfig.getBoolean("beautify_skin"))

            prefs.setTitle(remoteConfig.getString("beauty_style"))
            // A getLong value outside the Int range is cut to its low 32 bits by toInt. The same
            // applies to the two calls below.
            prefs.setIndex(remoteConfig.getLong("failed_times").toInt())
            prefs.setTimeout(remoteConfig.getLong("beauty_down_free_times").toInt())
            prefs.setLevel(remoteConfig.getLong("beauty_gen_free_times").toInt())

            prefs.setShowOptionDownORewardHigh(remoteConfig.getBoolean("show_option_down_o_reward_high"))
            prefs.setShowOptionDownOReward(remoteConfig.getBoolean("show_option_down_o_reward"))
            prefs.setShowBeautifyGenORewardHigh(remoteConfig.getBoolean("show_beautify_gen_o_reward_high"))
            prefs.setShowBeautifyGenOReward(remoteConfig.getBoolean("show_beautify_gen_o_reward"))
            prefs.setShowOptionABannerHigh(remoteConfig.getBoolean("show_option_a_banner_high"))
            prefs.setShowOptionABanner(remoteConfig.getBoolean("show_option_a_banner"))
            prefs.setShowStyleABannerHigh(remoteConfig.getBoolean("show_style_a_banner_high"))
            prefs.setShowStyleABanner(remoteConfig.getBoolean("show_style_a_banner"))

            // The flags are read back from prefs after being written, so the ad config receives
            // the values just stored. Each call passes the High flag first, then its plain
            // counterpart.
            rewardAdConfig.shouldLoadRewardOptionAd(prefs.isShowOptionDownORewardHigh(), prefs.isShowOptionDownOReward())
            rewardAdConfig.shouldLoadRewardGenOptionAd(prefs.isShowBeautifyGenORewardHigh(), prefs.isShowBeautifyGenOReward())
        }
    }

    private fun configureSettings(settings: FirebaseRemoteConfigSettings.Builder) {
        settings.apply {
            // Firebase gives up on a fetch after 30 seconds. Fetches within 3600 seconds of the
            // last one are served from cached values.
            fetchTimeoutInSeconds = 30
            minimumFetchIntervalInSeconds = 3600
        }
    }
}
