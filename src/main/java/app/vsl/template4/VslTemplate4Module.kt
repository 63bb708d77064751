/*
 * Singleton config holder that decides whether the intro or landing screen should appear, based on
 * isEnabled, intro completion and the default theme's flags.
 */
package app.vsl.template4

import android.app.Application
import app.adsconfig.ThemeHolder
import config.BaseConfigHolder

class VslTemplate4Module : BaseConfigHolder() {

    fun isFeatureEnabled(): Boolean {
        // Enabled and at least one of the four features is on
        return isEnabled && (ThemeHolder.defaultTheme.isOnb1ScreenEnabled ||
                ThemeHolder.defaultTheme.isOnb2ScreenEnabled ||
                ThemeHolder.defaultTheme.isOnb3ScreenEnabled ||
                ThemeHolder.defaultTheme.isOnb4ScreenEnabled)
    }

    /**
     * Initialize with this template's preferences name
     */
    fun initPreferences(application: Application) {
        super.initialize(application, "vsl_template4_prefs")
    }

    /**
     * Should show intro
     */
    fun shouldShowIntro(): Boolean {
        // An unfinished intro always gives true; once the intro is finished, this is true only if
        // the module is enabled and the theme fails passLfoCriteria.
        return (!isIntroCompleted() || isEnabled && !ThemeHolder.defaultTheme.passLfoCriteria)
    }

    fun shouldShowLanding(): Boolean {
        // Finished and enabled yields false here; if passLfoCriteria is also true, shouldShowIntro
        // is false as well.
        return isIntroCompleted() && !isEnabled
    }


    companion object {
        @Volatile
        private var instance: VslTemplate4Module? = null

        /**
         * Double-checked locking: the second null check inside synchronized stops two threads from
         * each creating an instance.
         */
        fun getInstance(): VslTemplate4Module {
            return instance ?: synchronized(this) {
                instance ?: VslTemplate4Module().also { instance = it }
            }
        }
    }
}
