package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's general settings (language code, onboarding answers), kept in one private file per
 * application package, read by key.
 */
class OnboardingAdapterListener(context: Context) {
    private val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences(context.applicationContext.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
