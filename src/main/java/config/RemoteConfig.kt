package config

import android.content.Context
import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.utils.AppPreferences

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

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
