/*
 * Stores the clothes feature's generation counters, day marker, API key, style string and display
 * flags in one private SharedPreferences file, exposing each key as a read-write property. No
 * property keeps a backing field, so every get reads the file's current value and every set writes
 * through at once.
 */
package app.clothes

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class ClothesPrefs(context: Context) {

    /**
     * The file name comes from the application package; for example, package com.example gives
     * com.example_clothes_pref, so each app has its own file.
     */
    private val prefsName = context.applicationContext.packageName + "_clothes_pref"

    /**
     * Both lookups use applicationContext, so holding this object does not keep the passed
     * Activity or other short-lived context alive.
     */
    private val sharePref: SharedPreferences =
        context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * The elvis covers the nullable return type, so callers get "" for a missing value. The
     * free-times keys default to 1, while the counters default to 0; the boolean flags read true
     * until a setter stores false. edit {} applies asynchronously by default, and each setter is a
     * separate edit, so writes to several keys are not atomic.
     */
    var serviceApiKey: String
        get() = sharePref.getString("service_api_key", "") ?: ""
        set(value) = sharePref.edit { putString("service_api_key", value) }
    /**
     * Kept as a plain string; this class never parses or compares it, and an empty result means
     * nothing was saved.
     */
    var lastDay: String
        get() = sharePref.getString("last_day", "") ?: ""
        set(value) = sharePref.edit { putString("last_day", value) }
    /**
     * Callers increment a counter by reading it and writing back the new value; nothing here
     * bounds the value or keeps it non-negative.
     */
    var hairFreeCount: Int
        get() = sharePref.getInt("count_number_gen_hair_free", 0)
        set(value) = sharePref.edit { putInt("count_number_gen_hair_free", value) }
    var outfitFreeCount: Int
        get() = sharePref.getInt("count_number_gen_outfit_free", 0)
        set(value) = sharePref.edit { putInt("count_number_gen_outfit_free", value) }
    var hairFailureCount: Int
        get() = sharePref.getInt("count_number_hair_gen_failure", 0)
        set(value) = sharePref.edit { putInt("count_number_hair_gen_failure", value) }
    var outfitFailureCount: Int
        get() = sharePref.getInt("count_number_outfit_gen_failure", 0)
        set(value) = sharePref.edit { putInt("count_number_outfit_gen_failure", value) }
    var hairFreeTimes: Int
        get() = sharePref.getInt("hair_gen_free_times", 1)
        set(value) = sharePref.edit { putInt("hair_gen_free_times", value) }
    var outfitFreeTimes: Int
        get() = sharePref.getInt("outfit_gen_free_times", 1)
        set(value) = sharePref.edit { putInt("outfit_gen_free_times", value) }
    /**
     * Stored and returned as one opaque string; any structure inside it is handled by callers.
     */
    var stylesGen: String
        get() = sharePref.getString("styles_gen", "") ?: ""
        set(value) = sharePref.edit { putString("styles_gen", value) }
    /**
     * A missing key and a stored true read the same, so a getter result of true cannot show
     * whether the flag was ever written.
     */
    var pickPhotoShown: Boolean
        get() = sharePref.getBoolean("is_show_pickphoto", true)
        set(value) = sharePref.edit { putBoolean("is_show_pickphoto", value) }
    /**
     * Each reward flag is an independent key, so setting one leaves the other three unchanged.
     */
    var isReward442High: Boolean
        get() = sharePref.getBoolean("show_442_gen_o_reward_high", true)
        set(value) = sharePref.edit { putBoolean("show_442_gen_o_reward_high", value) }
    var isReward442: Boolean
        get() = sharePref.getBoolean("show_442_gen_o_reward", true)
        set(value) = sharePref.edit { putBoolean("show_442_gen_o_reward", value) }
    var isOutfitRewardHigh: Boolean
        get() = sharePref.getBoolean("show_outfit_gen_o_reward_high", true)
        set(value) = sharePref.edit { putBoolean("show_outfit_gen_o_reward_high", value) }
    var isOutfitReward: Boolean
        get() = sharePref.getBoolean("show_outfit_gen_o_reward", true)
        set(value) = sharePref.edit { putBoolean("show_outfit_gen_o_reward", value) }
}
