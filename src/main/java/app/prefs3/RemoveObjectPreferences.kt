/*
 * Keeps the remove-object tool's settings as typed properties over one private SharedPreferences
 * file. Each getter reads its key with a default, and each setter writes it through the core-ktx
 * edit block, which applies the change asynchronously.
 */
package app.prefs3

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The remove-object tool's settings: the AI service key and the reward/free-use limits from remote
 * config, and the use counts.
 */
class RemoveObjectPreferences(context: Context) {

    /**
     * The file name is built from the package name, so package app.demo gives
     * app.demo_remove_object_pref; the file is opened on the application context.
     */
    private val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences(context.packageName + "_remove_object_pref", Context.MODE_PRIVATE)

    var apiKey: String
        get() = prefs.getString("service_api_key", "") ?: ""
        set(value) = prefs.edit { putString("service_api_key", value) }

    var showRemoveGenReward: Boolean
        get() = prefs.getBoolean("show_remove_gen_o_reward", false)
        set(value) = prefs.edit { putBoolean("show_remove_gen_o_reward", value) }

    var showRemoveGenRewardHigh: Boolean
        get() = prefs.getBoolean("show_remove_gen_o_reward_high", false)
        set(value) = prefs.edit { putBoolean("show_remove_gen_o_reward_high", value) }

    /**
     * Until a value is written, one free use is reported, while the counts below start at 0 and
     * the strings read as empty text.
     */
    var removeGenFreeTimes: Int
        get() = prefs.getInt("remove_gen_free_times", 1)
        set(value) = prefs.edit { putInt("remove_gen_free_times", value) }

    var genFailureCount: Int
        get() = prefs.getInt("count_remove_gen_failure", 0)
        set(value) = prefs.edit { putInt("count_remove_gen_failure", value) }

    var removeObjectFreeCount: Int
        get() = prefs.getInt("count_remove_object_free", 0)
        set(value) = prefs.edit { putInt("count_remove_object_free", value) }

    var lastDay: String
        get() = prefs.getString("last_day", "") ?: ""
        set(value) = prefs.edit { putString("last_day", value) }
}
