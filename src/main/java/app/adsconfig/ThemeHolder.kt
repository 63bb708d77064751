package app.adsconfig

/**
 * Holds a reference to AdRemoteConfig under the name defaultTheme.
 */
val defaultTheme = AdRemoteConfig
