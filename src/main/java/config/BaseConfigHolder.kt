package config

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.config10.SystemConfig

/**
 * The saved state of one first-open template: the language picked on its language screen, whether
 * its onboarding is still to come, and whether it shows again on later starts. Each template has
 * one subclass instance; initialize() gives it its own preferences file.
 */
abstract class BaseConfigHolder {
    private var preferences: SharedPreferences? = null

    /** The status and navigation bar style that the template's screens apply. */
    var systemConfig: SystemConfig? = null

    /** The template's name, as the next step is told which template finished. */
    fun getName(): String = javaClass.simpleName

    fun initialize(application: Application, preferencesName: String) {
        preferences = application.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    private fun prefs(): SharedPreferences =
        preferences ?: throw IllegalStateException("${javaClass.simpleName} is not initialized")

    /** When set, the template's onboarding shows again on later starts. */
    var isEnabled: Boolean
        get() = prefs().getBoolean(KEY_ENABLED, false)
        set(value) = prefs().edit().putBoolean(KEY_ENABLED, value).apply()

    fun getLanguageCode(): String? = prefs().getString(KEY_LANGUAGE_CODE, null)

    fun setLanguageCode(code: String) {
        prefs().edit().putString(KEY_LANGUAGE_CODE, code).apply()
    }

    val isLanguageUnset: Boolean
        get() = getLanguageCode() == null

    fun isLanguageSelected(): Boolean = prefs().getBoolean(KEY_LANGUAGE_SELECTED, false)

    fun setLanguageSelected(selected: Boolean) {
        prefs().edit().putBoolean(KEY_LANGUAGE_SELECTED, selected).apply()
    }

    /** The intro is the language screen; it is done once a language has been picked there. */
    fun isIntroCompleted(): Boolean = isLanguageSelected()

    fun shouldShowOnboarding(): Boolean = prefs().getBoolean(KEY_ONBOARDING_PENDING, true)

    fun setOnboardingPending(pending: Boolean) {
        prefs().edit().putBoolean(KEY_ONBOARDING_PENDING, pending).apply()
    }

    private companion object {
        const val KEY_ENABLED = "KEY_ENABLED"
        const val KEY_LANGUAGE_CODE = "KEY_LANGUAGE_CODE"
        const val KEY_LANGUAGE_SELECTED = "KEY_LANGUAGE_SELECTED"
        const val KEY_ONBOARDING_PENDING = "KEY_ONBOARDING_PENDING"
    }
}
