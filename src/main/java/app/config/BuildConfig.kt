package app.config

/**
 * The build's constants, as the Android build would generate them: this is a release build.
 */
object BuildConfig {
    const val DEBUG = false
}
