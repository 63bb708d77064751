package app.clothes

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class ClothesPrefs(context: Context) {

    /**
     * The file name follows the package, e.g. "app.demo" gives "app.demo_clothes_pref". Renaming a
     * key or this name orphans stored values.
     */
    private val prefsName = context.applicationContext.packageName + "_clothes_pref"

    /**
     * Using applicationContext keeps this object from holding an Activity.
     */
    private val sharePref: SharedPreferences =
        context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * The elvis covers the nullable return type, so callers get "" for a missing value.
     */
    fun getServiceApiKey(): String = sharePref.getString("service_api_key", "") ?: ""
    fun getLastDay(): String = sharePref.getString("last_day", "") ?: ""
    fun getHairFreeCount(): Int = sharePref.getInt("count_number_gen_hair_free", 0)
    fun getOutfitFreeCount(): Int = sharePref.getInt("count_number_gen_outfit_free", 0)
    fun getHairFailureCount(): Int = sharePref.getInt("count_number_hair_gen_failure", 0)
    fun getOutfitFailureCount(): Int = sharePref.getInt("count_number_outfit_gen_failure", 0)
    /**
     * The free-times keys default to 1, while the counters default to 0.
     */
    fun getHairFreeTimes(): Int = sharePref.getInt("hair_gen_free_times", 1)
    fun getOutfitFreeTimes(): Int = sharePref.getInt("outfit_gen_free_times", 1)
    fun getStylesGen(): String = sharePref.getString("styles_gen", "") ?: ""
    /**
     * The boolean flags read true until a setter stores false.
     */
    fun isPickPhotoShown(): Boolean = sharePref.getBoolean("is_show_pickphoto", true)
    fun isReward442High(): Boolean = sharePref.getBoolean("show_442_gen_o_reward_high", true)
    fun isReward442(): Boolean = sharePref.getBoolean("show_442_gen_o_reward", true)
    fun isOutfitRewardHigh(): Boolean = sharePref.getBoolean("show_outfit_gen_o_reward_high", true)
    fun isOutfitReward(): Boolean = sharePref.getBoolean("show_outfit_gen_o_reward", true)

    /**
     * edit {} applies asynchronously by default, and each setter is a separate edit, so writes to
     * several keys are not atomic.
     */
    fun setServiceApiKey(key: String) {
        sharePref.edit { putString("service_api_key", key) }
    }

    fun setLastDay(day: String) {
        sharePref.edit { putString("last_day", day) }
    }

    fun setHairFreeCount(count: Int) {
        sharePref.edit { putInt("count_number_gen_hair_free", count) }
    }

    fun setOutfitFreeCount(count: Int) {
        sharePref.edit { putInt("count_number_gen_outfit_free", count) }
    }

    fun setHairFailureCount(count: Int) {
        sharePref.edit { putInt("count_number_hair_gen_failure", count) }
    }

    fun setOutfitFailureCount(count: Int) {
        sharePref.edit { putInt("count_number_outfit_gen_failure", count) }
    }

    fun setHairFreeTimes(times: Int) {
        sharePref.edit { putInt("hair_gen_free_times", times) }
    }

    fun setOutfitFreeTimes(times: Int) {
        sharePref.edit { putInt("outfit_gen_free_times", times) }
    }

    fun setStylesGen(styles: String) {
        sharePref.edit { putString("styles_gen", styles) }
    }

    fun setPickPhotoShown(show: Boolean) {
        sharePref.edit { putBoolean("is_show_pickphoto", show) }
    }

    fun setReward442High(reward: Boolean) {
        sharePref.edit { putBoolean("show_442_gen_o_reward_high", reward) }
    }

    fun setReward442(reward: Boolean) {
        sharePref.edit { putBoolean("show_442_gen_o_reward", reward) }
    }

    fun setOutfitRewardHigh(reward: Boolean) {
        sharePref.edit { putBoolean("show_outfit_gen_o_reward_high", reward) }
    }

    fun setOutfitReward(reward: Boolean) {
        sharePref.edit { putBoolean("show_outfit_gen_o_reward", reward) }
    }
}
