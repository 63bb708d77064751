package app.adsconfig

/**
 * Holds a reference to AdRemoteConfig under the name defaultTheme.
 */
object ThemeHolder {
    val defaultTheme = AdRemoteConfig
}
