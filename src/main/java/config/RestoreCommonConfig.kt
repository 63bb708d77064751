package config

/** What the restore SDK is told about the app and about itself: CommonConfig plus its version. */
interface RestoreCommonConfig : CommonConfig {
    fun getSdkVersion(): String
}
