/*
 * Wraps a private SharedPreferences file named from the package name plus _enhance_pref. It
 * exposes the stored values as read-through properties and writes each one through its own setter.
 * Every getter reads the preferences on access, so it sees the latest edit.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class EnhancePreferences(context: Context) {

    private val prefsName: String = context.packageName + "_enhance_pref"
    private val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    val apiKey: String
        get() = prefs.getString("service_api_key", "") ?: ""

    val lastDay: String
        get() = prefs.getString("last_day", "") ?: ""

    val enhanceGenCount: Int
        get() = prefs.getInt("count_enhance_gen", 0)

    val numberGenFailureCount: Int
        get() = prefs.getInt("count_number_gen_failure", 0)

    val cropSavedPath: String?
        get() = prefs.getString("PREF_PATH_IMAGE_CROP_SAVED", null)

    /**
     * Defaults to 1 while nothing has been stored.
     */
    val enhanceGenFreeTimes: Int
        get() = prefs.getInt("enhance_gen_free_times", 1)

    /**
     * Both reward flags default to true until a setter writes false.
     */
    val isShowRewardHigh: Boolean
        get() = prefs.getBoolean("show_432_gen_o_reward_high", true)

    val isShowReward: Boolean
        get() = prefs.getBoolean("show_432_gen_o_reward", true)

    fun setApiKey(value: String) {
        // edit without a commit argument applies asynchronously. The disk write may finish after
        // the call returns, while reads see the new value at once.
        prefs.edit { putString("service_api_key", value) }
    }

    fun setLastDay(value: String) {
        prefs.edit { putString("last_day", value) }
    }

    fun setEnhanceGenCount(count: Int) {
        prefs.edit { putInt("count_enhance_gen", count) }
    }

    fun setNumberGenFailureCount(count: Int) {
        prefs.edit { putInt("count_number_gen_failure", count) }
    }

    fun setShowRewardHigh(enabled: Boolean) {
        prefs.edit { putBoolean("show_432_gen_o_reward_high", enabled) }
    }

    fun setShowReward(enabled: Boolean) {
        prefs.edit { putBoolean("show_432_gen_o_reward", enabled) }
    }

    fun setEnhanceGenFreeTimes(times: Int) {
        prefs.edit { putInt("enhance_gen_free_times", times) }
    }
}
