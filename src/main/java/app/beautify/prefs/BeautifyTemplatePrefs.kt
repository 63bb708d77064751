/*
 * Keeps the beauty-template settings in a private SharedPreferences file, with one typed getter
 * and one setter for each key. Getters fall back to a default when a key is absent: an empty
 * string, 0, 3 free generations, or true for every flag. Setters write with apply(), which queues
 * the disk write in the background, but getters see the new value straight away.
 */
package app.beautify.prefs

import android.content.Context
import android.content.SharedPreferences

class BeautifyTemplatePrefs(context: Context) {

    /**
     * The file name follows the package name, so package "a.b" gives "a.b_beautify_template_pref".
     */
    private val prefsName = "${context.packageName}_beautify_template_pref"

    /**
     * Only the preferences object is stored, not the passed context.
     */
    private val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun getMakeupTemplateStyle(): String {
        // getString is a nullable platform call, so the elvis turns a missing value into an empty
        // string.
        return sharedPreferences.getString("makeup_template_style", "") ?: ""
    }

    fun getLastDay(): String {
        return sharedPreferences.getString("last_day", "") ?: ""
    }

    fun getPreCountGenTemplate(): Int {
        return sharedPreferences.getInt("pre_count_gen_template", 0)
    }

    fun getBeautyTemplateGenFreeTimes(): Int {
        // This returns 3 until setBeautyTemplateGenFreeTimes stores another value.
        return sharedPreferences.getInt("beauty_template_gen_free_times", 3)
    }

    fun getIsShowStyleABannerHigh(): Boolean {
        // Both banner flags read as true until they are set to false.
        return sharedPreferences.getBoolean("show_style_a_banner_high", true)
    }
    fun getIsShowStyleABanner(): Boolean {
        return sharedPreferences.getBoolean("show_style_a_banner", true)
    }


    fun getIsShowBeautyTemplateGenORewardHigh(): Boolean {
        return sharedPreferences.getBoolean("show_beauty_template_gen_o_reward_high", true)
    }

    fun getIsShowBeautyTemplateGenOReward(): Boolean {
        return sharedPreferences.getBoolean("show_beauty_template_gen_o_reward", true)
    }

    /**
     * Putter
     */

    fun setMakeupTemplateStyle(value: String) {
        // Each setter opens its own editor for one key, so two setters called in a row make two
        // separate apply() calls.
        val editor = sharedPreferences.edit()
        editor.putString("makeup_template_style", value)
        editor.apply()
    }

    fun setLastDay(value: String) {
        val editor = sharedPreferences.edit()
        editor.putString("last_day", value)
        editor.apply()
    }


    fun setPreCountGenTemplate(value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt("pre_count_gen_template", value)
        editor.apply()
    }

    fun setIsShowStyleABannerHigh(value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("show_style_a_banner_high", value)
        editor.apply()
    }

    fun setIsShowStyleABanner(value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("show_style_a_banner", value)
        editor.apply()
    }

    fun setIsShowBeautyTemplateGenORewardHigh(value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("show_beauty_template_gen_o_reward_high", value)
        editor.apply()
    }

    fun setIsShowBeautyTemplateGenOReward(value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("show_beauty_template_gen_o_reward", value)
        editor.apply()
    }

    fun setBeautyTemplateGenFreeTimes(value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt("beauty_template_gen_free_times", value)
        editor.apply()
    }
}
