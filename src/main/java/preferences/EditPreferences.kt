package preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The expand editor's settings: the service key and the expand limits from remote config, the
 * generation count and the daily ad state. One preferences file per application id.
 */
class EditPreferences(context: Context) {
    private val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences(context.packageName + "_expand_pref", Context.MODE_PRIVATE)

    var lastDate: String
        get() = prefs.getString("last_date", "") ?: ""
        set(value) = prefs.edit { putString("last_date", value) }

    /** The expands made today; the daily reset sets it back to 0. */
    var dailyCount: Int
        get() = getGenerateCount()
        set(value) = setGenerateCount(value)

    /** Both ad flags read true until remote config sets them. */
    val showRewarded: Boolean
        get() = prefs.getBoolean("show_422_gen_o_reward_high", true)

    val showInterstitial: Boolean
        get() = prefs.getBoolean("show_422_gen_o_reward", true)

    /** Whether the generate SDK sends its analytics; on until the host turns it off. */
    fun isAnalyticEnabled(): Boolean = prefs.getBoolean("is_send_analytic", true)

    fun getApiKey(): String = prefs.getString("service_api_key", "") ?: ""

    fun setServiceApiKey(value: String) = prefs.edit { putString("service_api_key", value) }

    fun setShow422GenORewardHigh(value: Boolean) = prefs.edit { putBoolean("show_422_gen_o_reward_high", value) }

    fun setShow422GenOReward(value: Boolean) = prefs.edit { putBoolean("show_422_gen_o_reward", value) }

    fun isRewardLimitEnabled(): Boolean = showRewarded

    fun isFreeLimitEnabled(): Boolean = showInterstitial

    /** Reads 1 until remote config sets it. */
    fun getGenerateLimit(): Int = prefs.getInt("expand_gen_free_times", 1)

    fun setExpandGenFreeTimes(value: Int) = prefs.edit { putInt("expand_gen_free_times", value) }

    fun getGenerateCount(): Int = prefs.getInt("count_expand_gen", 0)

    fun setGenerateCount(count: Int) = prefs.edit { putInt("count_expand_gen", count) }

    fun getSessionCount(): Int = prefs.getInt("count_number_gen_failure", 0)

    fun setSessionCount(count: Int) = prefs.edit { putInt("count_number_gen_failure", count) }
}
