/*
 * Persists the app's beautify toggles, ad display flags, counters and a few strings in one private
 * SharedPreferences file, both for the PreferenceStore contract and for extra accessors used
 * through the concrete class. Each getter reads one key with a fixed default: true for booleans, 1
 * for counters and an empty string for strings. Each setter writes that same key inside a core-ktx
 * edit block, which applies the change asynchronously. Getters and setters are paired only by
 * their key string, so a getter and setter with unrelated names can share one key.
 */
package app.beautify.prefs2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import data.repository.PreferenceStore

/**
 * Members without override, such as getLastDay or setCountOptionDownloadsSuccess, are reachable
 * only through a BeautifyPreferences reference, not through PreferenceStore.
 */
class BeautifyPreferences(context: Context) : PreferenceStore {

    /**
     * The file name is derived from the application package, so each installed package gets its
     * own file.
     */
    private val prefsName = context.applicationContext.packageName + "_beautify_pref"
    /**
     * The application context is used so the store does not hold on to an Activity passed in as
     * context.
     */
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    override fun setShowOptionDownORewardHigh(value: Boolean) {
        preferences.edit { putBoolean("show_option_down_o_reward_high", value) }
    }

    override fun isBeautifySkin(): Boolean = preferences.getBoolean("beautify_skin", true)

    override fun isShowOptionDownOReward(): Boolean = preferences.getBoolean("show_option_down_o_reward", true)

    override fun setShowOptionABanner(value: Boolean) {
        preferences.edit { putBoolean("show_option_a_banner", value) }
    }

    override fun setName(value: String) {
        // This writes the string under "service_api_key", and getValue reads that key back.
        preferences.edit { putString("service_api_key", value) }
    }

    /**
     * This reads "beauty_gen_free_times", which only setLevel writes, so a fresh install reports
     * 1.
     */
    override fun getCount(): Int = preferences.getInt("beauty_gen_free_times", 1)

    override fun isShowStyleABannerHigh(): Boolean = preferences.getBoolean("show_style_a_banner_high", true)

    override fun isBeautifyLips(): Boolean = preferences.getBoolean("beautify_lips", true)

    /**
     * The elvis fallback keeps the result non-null even when the stored value is null, so callers
     * get "" rather than null.
     */
    override fun getLabel(): String = preferences.getString("beauty_style", "") ?: ""

    override fun setShowOptionDownOReward(value: Boolean) {
        preferences.edit { putBoolean("show_option_down_o_reward", value) }
    }

    override fun setBeautifySmile(value: Boolean) {
        preferences.edit { putBoolean("beautify_smile", value) }
    }

    /**
     * The day is kept as an opaque string and compared by nothing in this class, so its format is
     * fixed only by callers of setLastDay.
     */
    fun getLastDay(): String = preferences.getString("last_day", "") ?: ""

    fun getCountOptionDownloadsSuccess(): Int =
        preferences.getInt("count_option_downloads_success", 1)

    /**
     * This reads "beauty_down_free_times", which setTimeout writes.
     */
    fun getBeautyDownFreeTimes(): Int = preferences.getInt("beauty_down_free_times", 1)

    fun isShowOptionABannerHigh(): Boolean =
        preferences.getBoolean("show_option_a_banner_high", true)

    fun isShowOptionABanner(): Boolean = preferences.getBoolean("show_option_a_banner", true)

    fun setLastDay(value: String) {
        preferences.edit { putString("last_day", value) }
    }

    fun setCountOptionDownloadsSuccess(value: Int) {
        preferences.edit { putInt("count_option_downloads_success", value) }
    }

    override fun setLevel(value: Int) {
        preferences.edit { putInt("beauty_gen_free_times", value) }
    }

    override fun setShowBeautifyGenOReward(value: Boolean) {
        preferences.edit { putBoolean("show_beautify_gen_o_reward", value) }
    }

    override fun setShowBeautifyGenORewardHigh(value: Boolean) {
        preferences.edit { putBoolean("show_beautify_gen_o_reward_high", value) }
    }

    override fun setBeautifySkin(value: Boolean) {
        preferences.edit { putBoolean("beautify_skin", value) }
    }

    override fun getValue(): String = preferences.getString("service_api_key", "") ?: ""

    override fun isBeautifyVline(): Boolean = preferences.getBoolean("beautify_vline", true)

    /**
     * This reads "failed_times", which setIndex writes, and it starts at 1 rather than 0 when
     * unset.
     */
    override fun getIndex(): Int = preferences.getInt("failed_times", 1)

    override fun isShowBeautifyGenOReward(): Boolean = preferences.getBoolean("show_beautify_gen_o_reward", true)

    override fun setShowStyleABanner(value: Boolean) {
        preferences.edit { putBoolean("show_style_a_banner", value) }
    }

    override fun setBeautifyEyes(value: Boolean) {
        preferences.edit { putBoolean("beautify_eyes", value) }
    }

    override fun isShowOptionDownORewardHigh(): Boolean = preferences.getBoolean("show_option_down_o_reward_high", true)

    override fun setIndex(value: Int) {
        preferences.edit { putInt("failed_times", value) }
    }

    /**
     * This reads "count_beautify_gen_free_times", which setSize writes.
     */
    override fun getLimit(): Int = preferences.getInt("count_beautify_gen_free_times", 1)

    override fun isShowBeautifyGenORewardHigh(): Boolean = preferences.getBoolean("show_beautify_gen_o_reward_high", true)

    override fun isBeautifySmile(): Boolean = preferences.getBoolean("beautify_smile", true)

    override fun setBeautifyVline(value: Boolean) {
        preferences.edit { putBoolean("beautify_vline", value) }
    }

    override fun isBeautifyTeeth(): Boolean = preferences.getBoolean("beautify_teeth", true)

    override fun setTimeout(value: Int) {
        preferences.edit { putInt("beauty_down_free_times", value) }
    }

    override fun setShowStyleABannerHigh(value: Boolean) {
        preferences.edit { putBoolean("show_style_a_banner_high", value) }
    }

    override fun setBeautifyLips(value: Boolean) {
        preferences.edit { putBoolean("beautify_lips", value) }
    }

    override fun isBeautifyEyes(): Boolean = preferences.getBoolean("beautify_eyes", true)

    override fun isShowStyleABanner(): Boolean = preferences.getBoolean("show_style_a_banner", true)

    override fun setShowOptionABannerHigh(value: Boolean) {
        preferences.edit { putBoolean("show_option_a_banner_high", value) }
    }

    override fun setSize(value: Int) {
        preferences.edit { putInt("count_beautify_gen_free_times", value) }
    }

    /**
     * This writes "beauty_style", which getLabel reads back with an empty default.
     */
    override fun setTitle(value: String) {
        preferences.edit { putString("beauty_style", value) }
    }

    override fun setBeautifyTeeth(value: Boolean) {
        preferences.edit { putBoolean("beautify_teeth", value) }
    }
}
