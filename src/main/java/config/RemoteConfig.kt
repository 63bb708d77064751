package config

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

    companion object {
        val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
