package config

import android.app.Activity
import android.content.Context
import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.RemoteConfigManager

/**
 * The app's config facade as the generation screens use it: the application context, and the count of generations
 * that the generation cap (AppPreferences' generate_times, from remote config) is checked against.
 */
class RemoteConfig private constructor() {
    val context: Context?
        get() = App.getAppContext()

    /** Counts one more generation (AppPreferences.isMaxGenerateTimesReached compares it with the cap). */
    fun onGenerateStarted() {
        val prefs = AppPreferences.getInstance()
        prefs.setGenerateCount(prefs.getGenerateCount() + 1)
    }

    /** Fetches the remote config again; the preferences keep their values when it fails. */
    fun fetch() = RemoteConfigManager.fetchRemoteConfig({}, {}, {})

    fun initialize() = fetch()

    /** The exit-rating impression counts ("1,3,5") that Navigator.initAppConfig put in the app config. */
    fun getTabsConfig(): String? = appconfig.RemoteConfig.get().rateOutApp

    /** Opens the store page of the promoted app (the app config's cross-promotion). */
    fun openCrossPromo(activity: Activity, packageName: String) = appconfig.RemoteConfig.get().openCrossPromo(activity, packageName)

    companion object {
        @JvmField
        val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
