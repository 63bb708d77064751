/*
 * Keeps the art module's settings in one private SharedPreferences file. save copies the
 * remote-config values into it. The getters read them back, and each returns false or 0 when
 * nothing was saved. The counters and the last date change only through their setters, and every
 * write is applied asynchronously through the edit extension.
 */
package preference

import android.content.Context
import androidx.core.content.edit
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The AI art module's stored settings: its generation and retry counters, the ad settings that
 * the host's remote config hands it (save), and the interstitial's daily count.
 */
class ArtPreference(context: Context) {
    /**
     * The file name is fixed, so every instance reads and writes the same stored values.
     */
    private val prefs = context.getSharedPreferences("vsl_art_preference", Context.MODE_PRIVATE)

    /** Keeps the art module's values of the remote config. */
    fun save(remoteConfig: FirebaseRemoteConfig) {
        // All seven values go into one edit, so they are applied together.
        prefs.edit {
            // Remote config holds the number as a Long, and toInt narrows it to the Int stored
            // here.
            putInt(KEY_COUNT_BEFORE_AD, remoteConfig.getLong(KEY_COUNT_BEFORE_AD).toInt())
            putBoolean(KEY_BANNER_PRIMARY, remoteConfig.getBoolean(KEY_BANNER_PRIMARY))
            putBoolean(KEY_BANNER_SECONDARY, remoteConfig.getBoolean(KEY_BANNER_SECONDARY))
            putBoolean(KEY_INTERSTITIAL, remoteConfig.getBoolean(KEY_INTERSTITIAL))
            putBoolean(KEY_REWARD, remoteConfig.getBoolean(KEY_REWARD))
            putBoolean(KEY_LOAD_AND_SHOW, remoteConfig.getBoolean(KEY_LOAD_AND_SHOW))
            putBoolean(KEY_SHOW_AFTER_LOAD, remoteConfig.getBoolean(KEY_SHOW_AFTER_LOAD))
        }
    }

    /**
     * Reads 0 until setRetryCount has run. These counters use literal keys, not the companion's
     * constants.
     */
    fun retryCount(): Int = prefs.getInt("retry_count", 0)

    fun setRetryCount(count: Int) = prefs.edit { putInt("retry_count", count) }

    fun generateCount(): Int = prefs.getInt("generate_count", 0)

    fun setGenerateCount(count: Int) = prefs.edit { putInt("generate_count", count) }

    /**
     * Reads 0 until save has run once.
     */
    fun generateCountBeforeAd(): Int = prefs.getInt(KEY_COUNT_BEFORE_AD, 0)

    fun isPrimaryBannerEnabled(): Boolean = prefs.getBoolean(KEY_BANNER_PRIMARY, false)

    fun isSecondaryBannerEnabled(): Boolean = prefs.getBoolean(KEY_BANNER_SECONDARY, false)

    fun isInterstitialEnabled(): Boolean = prefs.getBoolean(KEY_INTERSTITIAL, false)

    fun isRewardAdEnabled(): Boolean = prefs.getBoolean(KEY_REWARD, false)

    fun isLoadAndShow(): Boolean = prefs.getBoolean(KEY_LOAD_AND_SHOW, false)

    fun isShowAfterLoad(): Boolean = prefs.getBoolean(KEY_SHOW_AFTER_LOAD, false)

    /**
     * Null until setLastDate has run. The string's format is whatever the caller stores.
     */
    fun getLastDate(): String? = prefs.getString("last_date", null)

    fun setLastDate(date: String) = prefs.edit { putString("last_date", date) }

    fun setShownCount(count: Int) = prefs.edit { putInt("shown_count", count) }

    /**
     * The remote-config parameter names double as the preference keys, so save and the getters
     * agree only while both use these constants.
     */
    private companion object {
        const val KEY_COUNT_BEFORE_AD = "ai_art_generate_count_before_ad"
        const val KEY_BANNER_PRIMARY = "ai_art_banner_primary"
        const val KEY_BANNER_SECONDARY = "ai_art_banner_secondary"
        const val KEY_INTERSTITIAL = "ai_art_interstitial"
        const val KEY_REWARD = "ai_art_reward"
        const val KEY_LOAD_AND_SHOW = "ai_art_inter_load_and_show"
        const val KEY_SHOW_AFTER_LOAD = "ai_art_inter_show_after_load"
    }
}
