package app.adsconfig

import app.vsl.template4.VslTemplate4Module

/**
 * Holds a reference to AdRemoteConfig under the name defaultTheme.
 */
object ThemeHolder {
    val defaultTheme = AdRemoteConfig

    fun getInstance(): ThemeHolder = this

    /** The template's screens are dark when its system config asks for no light status bar. */
    fun isDarkTheme(): Boolean = VslTemplate4Module.getInstance().systemConfig?.isLightStatusBar == false
}
