/*
 * Wraps one private SharedPreferences file and exposes each stored key as a typed property or
 * setter. Every write uses apply(), so later reads in the same process see the new value at once,
 * while the disk write happens in the background. When a key is missing, getters return a default:
 * an empty string, 0, or true for the flags.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

class AppPrefs(context: Context) {
    /**
     * A package named com.example.app, for instance, gives com.example.app_beauty_full_pref.
     * applicationContext is used and the context itself is not stored.
     */
    private val prefsName = context.applicationContext.packageName + "_beauty_full_pref"
    /**
     * Public, so callers can reach keys that have no wrapper here.
     */
    val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    var lastDay: String
        get() {
            // The elvis operator keeps the property non-null even if getString yields null.
            return prefs.getString("pref_last_day", "") ?: ""
        }
        set(value) {
            val editor = prefs.edit()
            editor.putString("pref_last_day", value)
            editor.apply()
        }

    var storagePermission : Int
        get(){
            // Reads 0 until a value has been stored.
            return prefs.getInt("pref_permission_storage",0)
        }set(value){
            prefs.edit().putInt("pref_permission_storage",value).apply()
        }
    /**
     * Starts at 0, so a first increment stores 1.
     */
    var countAllFeatureDownFree: Int
        get() {
            return prefs.getInt("count_all_feature_down_free", 0)
        }
        set(value) {
            val editor = prefs.edit()
            editor.putInt("count_all_feature_down_free", value)
            editor.apply()
        }
    var beautyDownFreeTimes: Int
        get() {
            return prefs.getInt("beauty_down_free_times", 0)
        }
        set(value) {
            val editor = prefs.edit()
            editor.putInt("beauty_down_free_times", value)
            editor.apply()
        }
    /**
     * Defaults to true, so the flag is on until it is explicitly set to false.
     */
    var isShowAllDownloadReward: Boolean
        get() {
            return prefs.getBoolean("show_all_down_o_reward", true)
        }
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("show_all_down_o_reward", value)
            editor.apply()
        }
    /**
     * Each High variant has its own key and is independent of its base flag.
     */
    var isShowAllDownloadRewardHigh: Boolean
        get() {
            return prefs.getBoolean("show_all_down_o_reward_high", true)
        }
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("show_all_down_o_reward_high", value)
            editor.apply()
        }
    var isShowAllABanner: Boolean
        get() {
            return prefs.getBoolean("show_all_a_banner", true)
        }
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("show_all_a_banner", value)
            editor.apply()
        }
    var isShowAllABannerHigh: Boolean
        get() {
            return prefs.getBoolean("show_all_a_banner_high", true)
        }
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("show_all_a_banner_high", value)
            editor.apply()
        }
    var isShareABanner: Boolean
        get() {
            return prefs.getBoolean("show_share_a_banner", true)
        }
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("show_share_a_banner", value)
            editor.apply()
        }
    var isShareABannerHigh: Boolean
        get() {
            return prefs.getBoolean("show_share_a_banner_high", true)
        }
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("show_share_a_banner_high", value)
            editor.apply()
        }

    /**
     * There is only a setter. The value can be read back only through prefs with this key, and
     * there it has no default.
     */
    fun setShowAfterSlpNInter(value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("show_after_slp_n_inter", value)
        editor.apply()
    }

    /**
     * Stored under a separate key from the non-High setter.
     */
    fun setShowAfterSlpNInterHigh(value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("show_after_slp_n_inter_high", value)
        editor.apply()
    }

    /**
     * Like the other banner flags, this is true until it is set to false.
     */
    var isStyleABanner: Boolean
        get() {
            return prefs.getBoolean("show_style_a_banner", true)
        }
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("show_style_a_banner", value)
            editor.apply()
        }
    var isStyleABannerHigh: Boolean
        get() {
            return prefs.getBoolean("show_style_a_banner_high", true)
        }
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("show_style_a_banner_high", value)
            editor.apply()
        }

}
